// Stand-in for the maker's library, which can't be had: marks a class that handles push intents.
package com.telbero.android.lib.push;

public interface PushHandler {
}
