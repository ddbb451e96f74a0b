/*
 * Declares an empty model type with no fields or methods.
 */
package com.pelneto.sample.model;

public class Category {
}
