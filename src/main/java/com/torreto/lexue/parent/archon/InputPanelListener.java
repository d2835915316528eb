package com.torreto.lexue.parent.archon;

class InputPanelListener implements CirclePostCommentPanel.OnPanelHideListener {
    InputPanelListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onHide() {
        // The panel may be unset. show() is called again only while the panel still reports that
        // it is showing.
        if (owner.panel != null && owner.panel.isShowing()) {
            owner.panel.show();
        }
    }
}
