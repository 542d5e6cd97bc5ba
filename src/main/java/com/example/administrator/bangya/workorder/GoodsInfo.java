package com.example.administrator.bangya.workorder;

/**
 * The goods screen's state that the ticket screen reads: ist is set when goods were chosen, clouname
 * names the goods column being edited.
 */
public class GoodsInfo {
    public static boolean ist;
    public static String clouname;
}
