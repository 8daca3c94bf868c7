/*
 * Reads the markdown.html asset from the application's assets into one string. If opening or
 * reading the asset throws an IOException, it returns the placeholder "MARKDOWN" instead.
 */
package com.dortavan.common.util;

import com.lornelio.ruelala.core.util.LogSafe;
import com.dortavan.common.base.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProductUtil {

  private ProductUtil() {
  }

  public static String getProductDetailsTemplate() {
    String markdownHtml = "MARKDOWN";
    try {

      BufferedReader reader = new BufferedReader(
          new InputStreamReader(BaseApplication.Companion.getInstance().getAssets().open("markdown.html")));

      StringBuilder builder = new StringBuilder();
      String mLine = reader.readLine();
      while (mLine != null) {
        // readLine strips line terminators, so the lines are joined with nothing between them.
        builder.append(mLine); // process line
        mLine = reader.readLine();
      }
      reader.close();
      markdownHtml = builder.toString();
    }
    catch (IOException e) {
      // The failure is only logged, and the caller gets the initial placeholder.
      LogSafe.e("ProductRequest", e.getLocalizedMessage());
    }
    return markdownHtml;
  }

}
