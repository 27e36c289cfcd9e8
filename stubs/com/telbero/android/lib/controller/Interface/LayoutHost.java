// Stand-in for the maker's library, which can't be had: marks an activity that hosts the main layout.
package com.telbero.android.lib.controller.Interface;

public interface LayoutHost {
}
