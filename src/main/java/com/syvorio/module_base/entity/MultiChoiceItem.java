/*
 * Holds a label and a checked flag, both final and set only by the constructor.
 */
package com.syvorio.module_base.entity;

public class MultiChoiceItem {

  public final CharSequence name;
  public final boolean checked;

  public MultiChoiceItem(CharSequence name, boolean checked) {
    this.name = name;
    this.checked = checked;
  }
}
