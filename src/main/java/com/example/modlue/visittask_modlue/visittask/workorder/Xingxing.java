package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * The extraData of a star field: type 1 gives 3 stars, 2 gives 5, any other number that many.
 */
public class Xingxing {
    public String type;
}
