/*
 * Public-field holder for a success flag and the int array p_id_list, which may be null.
 */
package com.daltedex.module_idiomhero.crosswords.model;

public class MyPetModel {
    public boolean is_ok;
    public int[] p_id_list;
}
