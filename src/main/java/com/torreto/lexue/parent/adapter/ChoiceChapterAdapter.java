/*
 * Drives a three-level expandable list of chapters with wrong-question counts. Each outer group is
 * a ParentEntity. Each of its children is drawn as its own nested ExpandableListView whose only
 * group is one ChildEntity, and that entity's child names (MeClass items) form the third level.
 * getChildView builds a fresh nested list and ChildAdapter for every outer child and hands it the
 * outer group and child positions, so the inner adapter can read the shared parents list to pick
 * the connector views on the last rows. The counts on each header are summed bottom-up:
 * third-level counts where names exist, otherwise the ChildEntity's own count.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.MeClass;
import com.torreto.lexue.parent.model.ParentEntity;

import java.util.ArrayList;

/**
 * Outer adapter: groups come from parents, and children are the ChildEntity items of each parent,
 * each rendered as a nested list.
 */
public class ChoiceChapterAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Shared with every ChildAdapter built in getChildView, which reads it to find the outer child
     * count; setParents swaps the reference for both levels at once.
     */
    private ArrayList<ParentEntity> parents;
    OnChildClickListener childClickListener;

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Receives the outer group index and the outer child index.
     */
    public interface OnChildClickListener {
        void onChildClick(int parent, int child);
    }


    public ChoiceChapterAdapter(Context context, ArrayList<ParentEntity> parents) {
        this.context = context;
        this.parents = parents;
    }

    public void setParents(ArrayList<ParentEntity> parents) {
        this.parents = parents;
    }

    //一级
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildEntity(groupPosition,childPosition);
    }
    /**
     * Unlike getChildrenCount, this does not guard against a null child list, so it must only be
     * called with positions inside that count.
     */
    public ChildEntity getChildEntity(int groupPosition, int childPosition) {
        return parents.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions; because hasStableIds returns false, they are not relied on to
        // track items across data changes.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the group expands to nothing.
        return parents.get(groupPosition).getChilds() != null ? parents.get(groupPosition).getChilds().size() : 0;
    }

    @Override
    public View getChildView(
            final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call builds a new nested list and adapter, even when
        // the outer list redraws a row it has already shown.
        final ExpandableListView expandableListView = createExpandableListView();
        // Wrapping the single entity in a one-element list makes it group 0 of the nested list,
        // with its child names as that group's children.
        ArrayList<ChildEntity> groups = new ArrayList<>();
        final ChildEntity childEntity = getChildEntity(groupPosition,childPosition);
        groups.add(childEntity);
        // The outer positions let ChildAdapter test whether this entity is the last child of its
        // parent.
        expandableListView.setAdapter(new ChildAdapter(context, groups,groupPosition,childPosition));
        // Inner clicks are reported with the outer group, the outer child and the inner child
        // index. Expanding a chapter without names reports a click on that outer child instead.
        expandableListView.setOnChildClickListener(new ChildClickListener(this, groupPosition, childPosition));
        expandableListView.setOnGroupExpandListener(new GroupExpandListener(this, childEntity, expandableListView,
                groupPosition, childPosition));
        expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this, expandableListView));
        return expandableListView;
    }

    public ExpandableListView createExpandableListView() {
        ExpandableListView expandableListView = new ExpandableListView(context);
        // The height comes from the meLinear dimension resource and is truncated to whole pixels
        // by the int cast; the AbsListView.LayoutParams type matches the outer list that hosts
        // this view as a row.
        expandableListView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,(int) context.getResources().getDimension(R.dimen.meLinear)));
        expandableListView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        expandableListView.setDividerHeight(0);
        // The custom arrowView in each row replaces the default group indicator arrow, so both the
        // indicator and the child divider are cleared.
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);//去掉r点击展开时候出现的向下的箭头
        return expandableListView;
    }

    /**
     * 二级列表加载适配器
     */
    class ChildAdapter extends BaseExpandableListAdapter {
        /**
         * The context and the one-element list built in getChildView.
         */
        private Context context;
        private ArrayList<ChildEntity> groups;
        /**
         * Position of the owning ParentEntity in parents.
         */
        private int parentPosition;
        /**
         * Position of this entity among the parent's children; inside getChildView this field must
         * be read as this.childPosition, because the parameter of the same name is the third-level
         * index.
         */
        private int childPosition;

        public ChildAdapter(Context context, ArrayList<ChildEntity> groups,int parentPosition,int childPosition) {
            this.context = context;
            this.groups = groups;
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
        }

        //二级
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildName(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Number of third-level names; null gives zero, which leaves the group with nothing to
            // expand.
            return groups.get(groupPosition).getChildNames() != null ? groups.get(groupPosition).getChildNames().size() : 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_manual_choicechapter_child_child, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            // getChildName can return null when the entity has no names, which leaves the text
            // empty.
            holder.setName(getChildName(groupPosition, childPosition));
            holder.chapterIcon.setVisibility(View.GONE);

            // Shows the third-level item's wrong count followed by the 题 unit.
            holder.wrongCountView.setText(groups.get(groupPosition).getChildNames().get(childPosition).getWrongCount() + "题");
            if (groups.get(groupPosition).getChildNames() != null && groups.get(groupPosition).getChildNames().size() > 0) {
                // The half connector is drawn only on the very last visible row of the outer
                // group, meaning both the last name here and the last outer child. Example: the
                // parent has 3 children, this.childPosition is 2 and there are 4 names, so the row
                // at childPosition 3 gets halfView and rows 0 to 2 get matchView.
                if (groups.get(groupPosition).getChildNames().size() - 1 == childPosition
                        && parents.get(parentPosition).getChilds().size() - 1 == this.childPosition) {
                    holder.matchView.setVisibility(View.GONE);
                    holder.halfView.setVisibility(View.VISIBLE);
                }else {
                    holder.matchView.setVisibility(View.VISIBLE);
                    holder.halfView.setVisibility(View.GONE);
                }

            }

            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns null when there are no groups, instead of letting get throw.
            return groups != null && groups.size() > 0 ? groups.get(groupPosition) : null;
        }

        @Override
        public int getGroupCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ChildGroupViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_manual_choicechapter_child_group, null);
                holder = new ChildGroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildGroupViewHolder) convertView.getTag();
            }

            // The row title is the ChildEntity's group name.
            holder.bind(groups.get(groupPosition));

            // A collapsed header of the parent's last child ends the connector with halfView;
            // other headers use the full matchView.
            if (parents.get(parentPosition).getChilds() != null && parents.get(parentPosition).getChilds().size() - 1 == childPosition) {
                holder.matchView.setVisibility(View.GONE);
                holder.halfView.setVisibility(View.VISIBLE);
            } else {
                holder.matchView.setVisibility(View.VISIBLE);
                holder.halfView.setVisibility(View.GONE);
            }
            if (isExpanded) {
                holder.arrowView.setImageResource(R.drawable.jian2);
            } else {
                holder.arrowView.setImageResource(R.drawable.jia2);
            }
            // An entity with no names has nothing to expand, so the dot_s image overrides the
            // expand or collapse arrow set just above.
            if (groups.get(groupPosition).getChildNames() == null) {
                holder.arrowView.setImageResource(R.drawable.dot_s);
            }else{
                // When the group is expanded, rows follow below it, so even the last child's
                // header keeps the full connector.
                if(isExpanded){
                    holder.matchView.setVisibility(View.VISIBLE);
                    holder.halfView.setVisibility(View.GONE);
                }
            }

            holder.iconView.setVisibility(View.GONE);


            // Shows the summed wrong count for this entity, from getGroupWrongCount.
            if (groups != null && groups.size() > 0) {
                holder.wrongCountView.setVisibility(View.VISIBLE);
                holder.wrongCountView.setText(getGroupWrongCount(groupPosition) + "题");
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            // Third-level rows are selectable, so clicks on them reach the nested list's child
            // click listener.
            return true;
        }


        //******************************************Item展示********************************************//

        /**
         * ChildItem ViewHolder
         */
        class ChildViewHolder {
            private TextView nameView;
            private ImageView chapterIcon;
            private TextView wrongCountView;
            private TextView matchView;
            private TextView halfView;

            public ChildViewHolder(View rootView) {
                nameView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterChildChild);
                chapterIcon = (ImageView) rootView.findViewById(R.id.imageManualChoiceChapterChildChildChapter);
                wrongCountView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterChildChildWrongQuestion);
                // Connector lines: matchView is the full-length one and halfView the shortened one
                // for the final row; exactly one of them is visible.
                matchView = (TextView)rootView.findViewById(R.id.threeMatchView);
                halfView = (TextView) rootView.findViewById(R.id.threeHalfView);
            }

            public void setName(String name) {
                nameView.setText(name);
            }
        }

        /**
         * ChildGroup ViewHolder
         */
        class ChildGroupViewHolder {
            private TextView nameView;
            private ImageView iconView;
            private ImageView arrowView;
            private TextView wrongCountView;
            private TextView matchView;
            private TextView halfView;

            public ChildGroupViewHolder(View rootView) {
                nameView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterChildGroup);
                iconView = (ImageView) rootView.findViewById(R.id.imageManualChoiceChapterChildGroup);
                arrowView = (ImageView) rootView.findViewById(R.id.imageManualChoiceChapterChild);
                wrongCountView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterChildGroupWrongQuestion);
                // Same full and half connector pair as in ChildViewHolder, for the second-level
                // header.
                matchView = (TextView) rootView.findViewById(R.id.secondMatchTv);
                halfView = (TextView) rootView.findViewById(R.id.secondHalfTv);
            }

            public void bind(ChildEntity childEntity) {
                nameView.setText(childEntity.getGroupName());
            }
        }

        //******************************************辅助方法********************************************//
        public String getChildName(int groupPosition, int childPosition) {
            // Returns null when names are missing or empty; childPosition itself is not
            // bounds-checked.
            if (groups.get(groupPosition).getChildNames() != null && groups.get(groupPosition).getChildNames().size() > 0) {
                return groups.get(groupPosition).getChildNames().get(childPosition).getName();
            }else{
                return null;
            }
        }

        /**
         * Sums the wrong counts of the entity's names and skips null entries. Example: names with
         * counts 2, 0 and 3 give 5.
         */
        private int getGroupWrongCount(int groupPosition) {
            int wrongCount = 0;

            if(groups.get(groupPosition).getChildNames()!=null && groups.get(groupPosition).getChildNames().size()>0){
                for (int i = 0; i < groups.get(groupPosition).getChildNames().size(); i++) {
                    if(groups.get(groupPosition).getChildNames().get(i)!=null){
                        wrongCount += groups.get(groupPosition).getChildNames().get(i).getWrongCount();
                    }

                }

            }else{
                // groups holds a single entity as built in getChildView, so this loop adds that
                // entity's own count once. Example: an entity with wrongCount 4 and no names gives
                // 4.
                for (int i = 0; i < groups.size(); i++) {
                    wrongCount += groups.get(groupPosition).getWrongCount();
                }

            }

            return wrongCount;
        }

    }

    /**
     * 一级列表ViewHolder
     */
    class ParentViewHolder {
        /**
         * Unlike the second-level holder, there is only a halfView here and no full connector.
         */
        private TextView nameView;
        private ImageView iconView;
        private ImageView arrowView;
        private TextView wrongCountView;
        private TextView halfView;

        public ParentViewHolder(View rootView) {
            nameView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterParentGroup);
            iconView = (ImageView) rootView.findViewById(R.id.imageManualChoiceChapterParentGroup);
            arrowView = (ImageView) rootView.findViewById(R.id.imageManualChoiceChapter);
            wrongCountView = (TextView) rootView.findViewById(R.id.textManualChoiceChapterParentGroupWrongQuestion);
            halfView = (TextView) rootView.findViewById(R.id.firstHalfView);
        }

        public void bind(ParentEntity parentEntity) {
            nameView.setText(parentEntity.getGroupName());
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // There is no null guard here, unlike getGroupCount.
        return parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parents != null ? parents.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_manual_choicechapter_parent_adapter, null);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        holder.bind(parents.get(groupPosition));
        // An expanded outer group shows halfView to start the connector that its children
        // continue.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.jian1);
            holder.halfView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setImageResource(R.drawable.jia1);
            holder.halfView.setVisibility(View.GONE);
        }
        holder.iconView.setVisibility(View.GONE);

        holder.wrongCountView.setVisibility(View.VISIBLE);
        // The outer count covers every child and every name beneath this group.
        holder.wrongCountView.setText(getGroupWrongCount(groupPosition) + "题");


        return convertView;
    }

    /**
     * Walks two levels. A child with names contributes the sum of their non-null counts; a child
     * without names contributes its own count. Example: child A has names 2 and 3, and child B has
     * no names and a count of 4, so the total is 9. A null parents list or an empty child list
     * gives 0.
     */
    private int getGroupWrongCount(int groupPosition) {
        int wrongCount = 0;
        if(parents!=null && parents.get(groupPosition).getChilds()!=null && parents.get(groupPosition).getChilds().size()>0){
            for (int i = 0; i < parents.get(groupPosition).getChilds().size(); i++) {
                ArrayList<MeClass> childNames = parents.get(groupPosition).getChilds().get(i).getChildNames();
                if(childNames!=null && childNames.size()>0){
                    for (int c = 0; c < parents.get(groupPosition).getChilds().get(i).getChildNames().size(); c++) {
                        if(parents.get(groupPosition).getChilds().get(i).getChildNames().get(c)!=null){
                            wrongCount +=  parents.get(groupPosition).getChilds().get(i).getChildNames().get(c).getWrongCount();
                        }
                    }
                }else{
                    wrongCount += parents.get(groupPosition).getChilds().get(i).getWrongCount();
                }
            }
        }else{
            return 0;
        }
        return wrongCount;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer children are not selectable themselves; taps are handled inside each nested list.
        return false;
    }

    /**
     * Item 操作接口
     */
    public interface OnChildActionListener {
        /**
         * Carries three indices: the outer group, the second-level group and the third-level
         * child.
         */
        void onChildAction(int partentIndex, int groupIndex, int childIndex);
    }

    OnChildActionListener actionListener;

    public void setActionListener(OnChildActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
