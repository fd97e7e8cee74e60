// Stand-in for Vuforia's Type (com.qualcomm.vuforia, not served): the class type of a tracker.
package com.qualcomm.vuforia;

public class Type {
}
