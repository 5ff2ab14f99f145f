/*
 * Holds the short and full spelling of a name as public mutable strings next to a name field, and
 * prints all three through toString.
 */
package com.syvorio.module_base.entity;

public class SortToken {

    /**
     * 简拼
     */
    public String simpleSpell = "";
    /**
     * 全拼
     */
    public String wholeSpell = "";
    /**
     * 中文名
     */
    private final String chName;

    /**
     * This constructor sets the final chName to "", so it stays empty.
     */
    public SortToken(){
        chName = "";
    }

    @Override
    public String toString() {
        // With spellings "ab" and "abcd" this yields "[simpleSpell=ab, wholeSpell=abcd, chName=]".
        final StringBuilder sb = new StringBuilder("[");
        sb.append("simpleSpell=").append(simpleSpell);
        sb.append(", wholeSpell=").append(wholeSpell);
        sb.append(", chName=").append(chName);
        sb.append(']');
        return sb.toString();
    }
}
