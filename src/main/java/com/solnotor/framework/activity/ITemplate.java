package com.solnotor.framework.activity;

/**
 * The interface Template.
 */
public interface ITemplate {
    /**
     * Implementations set themselves up for the given position.
     */
    public void initTemplate(int position);
}
