/*
 * Contract for setting a screen title and back visibility, implemented by BaseToolbarActivity.
 */
package com.torreto.lexue.parent.activity.base;

public interface ToolbarHost {
    void setToolbarTitle(String title);
    void setBackVisible(boolean visible);
}
