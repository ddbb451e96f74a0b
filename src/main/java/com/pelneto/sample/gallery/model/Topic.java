/*
 * One lesson as the lesson tasks return it, in public fields.
 */
package com.pelneto.sample.gallery.model;

public class Topic {
    public int id;
    public String name;
    public String author;
    public String content;
    public String sound;
}
