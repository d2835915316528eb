package com.torreto.lexue.parent.archon;

class InputPanelListener implements CirclePostCommentPanel.OnPanelHideListener {
    InputPanelListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onHide() {
        // The panel may be unset. show() is called again only if the panel was showing when its
        // state was saved.
        if (owner.panel != null && owner.panel.getSavedState()) {
            owner.panel.show();
        }
    }
}
