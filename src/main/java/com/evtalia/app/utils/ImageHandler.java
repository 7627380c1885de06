/*
 * Declares an empty class with no fields or methods.
 */
package com.evtalia.app.utils;

public class ImageHandler {
}
