/*
 * Stand-in for the 1.x API of Big Nerd Ranch's expandablerecyclerview (com.bignerdranch.android;
 * only 3.0.0-RC1, with another API, is served here). A parent row of an expandable list and its
 * child rows.
 */
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentObject {

    List<Object> getChildObjectList();

    void setChildObjectList(List<Object> childObjectList);
}
