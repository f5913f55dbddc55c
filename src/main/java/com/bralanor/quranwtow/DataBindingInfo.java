package com.bralanor.quranwtow;

import androidx.databinding.BindingBuildInfo;

/**
 * <p>This is generated code used by data binding. Do not modify contents.</p>
 */
@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
