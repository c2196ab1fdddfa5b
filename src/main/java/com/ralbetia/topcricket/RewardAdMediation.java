/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbetia.topcricket;

public class RewardAdMediation{
}
