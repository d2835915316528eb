/*
 * Feeds emoticon choices into the host's rich text editor. An emoticon whose action is 1 works as
 * a backspace by calling back(); any other emoticon inserts its code and image.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.model.EmoticonModel;

/*
 * 表情面板插入事件
 */
class EmoticonSelectListener implements EmoticonPagerAdapter.OnEmoticonSelectListener {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    EmoticonSelectListener(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void onEmoticonSelected(EmoticonModel emoticon) {
        if (emoticon.getAction() == 1) {
            host.richText.back();
        } else {
            host.richText.insertEmoticon(emoticon.getCode(), emoticon.getImage());
        }
    }
}
