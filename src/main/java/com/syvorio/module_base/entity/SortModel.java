package com.syvorio.module_base.entity;

/**
 * One row of the contact picker: display name, phone number, the index letter it sorts under
 * ("@" first, "#" last, see PinyinComparator) and its pinyin spellings for searching.
 */
public class SortModel {

    public String name;
    public String number;
    public String sortLetters;
    public SortToken sortToken = new SortToken();
}
