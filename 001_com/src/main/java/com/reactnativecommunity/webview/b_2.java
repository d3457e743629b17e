/*
 * Keeps the object passed to its constructor in a public final field.
 */
package com.reactnativecommunity.webview;

import com.facebook.react.modules.core.f_2;

public final class b_2 implements f_2 {

  public final c_2 a;

  public b_2(c_2 target) {
    this.a = target;
  }
}
