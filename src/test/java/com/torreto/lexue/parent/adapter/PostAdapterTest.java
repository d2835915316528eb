/*
 * Checks where PostAdapter puts date labels. It feeds the adapter four posts over three days, with
 * the header on. It then renders positions 1 to 4 through getView and joins each row's label, or
 * "-" where the date block is hidden.
 */
package com.torreto.lexue.parent.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The album's date labels: one per day on its first post; today's belongs to the camera row. */
@RunWith(RobolectricTestRunner.class)
public class PostAdapterTest {

    /**
     * Builds a type-0 post with text content. The alias is "今天" only on the newest post, which the
     * expected labels leave without a date.
     */
    private static PostModel post(int id, String date, String alias) {
        PostModel post = new PostModel();
        post.setId(id);
        post.setType(0);
        post.setContent("第" + id + "条");
        post.setDate(date);
        post.setDateAlias(alias);
        return post;
    }

    /**
     * Renders a new row with no convertView, so no state comes from a reused row. A shown label
     * joins day and month text, for example "05" and "9月" give "059月".
     */
    private static String label(PostAdapter adapter, ListView list, int position) {
        View row = adapter.getView(position, null, list);
        if (row.findViewById(R.id.layoutListItemCircleAlbumDate).getVisibility() != View.VISIBLE) {
            return "-";
        }
        return ((TextView) row.findViewById(R.id.textListItemCircleAlbumDateDay)).getText().toString()
                + ((TextView) row.findViewById(R.id.textListItemCircleAlbumDateMonth)).getText().toString();
    }

    @Test
    public void eachDayIsLabelledOnceOnItsFirstPost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        PostAdapter adapter = new PostAdapter(activity, list);
        // With the header on, the four posts are read at positions 1 to 4 while position 0 is
        // rendered first.
        adapter.setHasHeader(true);
        List<ModelImpl> posts = new ArrayList<>();
        posts.add(post(5, "2024-09-06 10:00:00", "今天"));
        posts.add(post(4, "2024-09-05 12:00:00", ""));
        posts.add(post(3, "2024-09-05 08:00:00", ""));
        posts.add(post(2, "2024-08-31 08:00:00", ""));
        adapter.addAll(posts);
        // Position 0 is rendered before the posts; the expected labels assume this order.
        adapter.getView(0, null, list);
        StringBuilder labels = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            labels.append(label(adapter, list, i)).append('|');
        }
        // Traced: post 5 (today) gives "-", post 4 opens the fifth and gives "059月", post 3 shares
        // that day and gives "-", post 2 gives "318月".
        assertEquals("-|059月|-|318月|", labels.toString());
        // Rendering position 2 again still shows its label, so the result does not depend on
        // having just rendered position 1.
        assertEquals("059月", label(adapter, list, 2));
    }
}
