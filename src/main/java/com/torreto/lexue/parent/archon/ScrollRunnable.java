/*
 * Calls the controller's onItemAction with the negated offset it was built with. For example, an
 * offset of 120 calls onItemAction(-120).
 */
package com.torreto.lexue.parent.archon;

class ScrollRunnable implements Runnable {
    ScrollRunnable(BaseCirclePostController circlePostController, int i) {
        this.owner = circlePostController;
        this.offset = i;
    }

    final BaseCirclePostController owner;
    private final int offset;

    @Override
    public void run() {
        owner.onItemAction(-this.offset);
    }
}
