package org.cyvito.page;

/** Listener a ScrollLayout holds for the paging of its screens. */
public interface ScrollStateListener {
}
