package com.norrobex.listener;

/**
 * A page that a slide can take out of view (the shelf, the recommendation page); it is told to let
 * go of what it holds.
 */
public interface SlideTypeChangeListener {
    default void releaseResources() {
    }
}
