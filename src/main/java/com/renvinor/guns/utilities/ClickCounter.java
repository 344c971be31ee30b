package com.renvinor.guns.utilities;

/**
 * The count of page changes and button presses that the screens share; at two an ad shows.
 */
public class ClickCounter {
    public static int count = 0;
}
