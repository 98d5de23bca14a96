/*
 * Declares an empty model type with no fields or methods.
 */
package com.tallatix.model;

public class LocalAdModel {
}
