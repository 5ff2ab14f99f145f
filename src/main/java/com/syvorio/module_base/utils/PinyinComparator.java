/*
 * Orders SortModel entries by sortLetters, putting "@" first and "#" last.
 */
package com.syvorio.module_base.utils;

import com.syvorio.module_base.entity.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	
	/**
	 * a<b 返回-1，a>b返回1
	 * 
	 * 字母列表内容排序：拼音首字母为@的放在最前面，#排在最后，其余的按照正常排列。
	 */
	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            // All other letters use String.compareTo, lexicographic by UTF-16 code unit.
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
	}

}
