/*
 * Lists two products and, when either is tapped, fills one shared Intent with that product's
 * title, a price or description text, four drawable ids as decimal strings and the tapped view's
 * tag, then starts ShoppingActivity. Each listener sets its own "choice" key so the receiver can
 * tell the products apart.
 */
package com.ixsalor.press;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixsalor.R;
import com.ixsalor.game.activity.ShoppingActivity;
import com.ixsalor.utils.InitActivity;

public class PressProduct extends AppCompatActivity {
  Intent intent;
  public final static String TAG = "Debug";
  /**
   * Hold the drawable ids of the most recently tapped product; being boxed Integers, toString()
   * gives their decimal form for the extras.
   */
  Integer picture1;
  Integer picture2;
  Integer picture3;
  Integer picture4;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.press_product);
    InitActivity.initTitle(this, "公司产品");

    // Both listeners share this one Intent; each click first clears what an earlier click put.
    intent = new Intent(PressProduct.this, ShoppingActivity.class);

    ConstraintLayout product1 = findViewById(R.id.product1);
    product1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        intent.replaceExtras((Bundle) null);
        intent.putExtra("choice", "press_product1");
        intent.putExtra("title", "IQ-09智慧机");
        // Only this product sends "price"; the other sends "txt1" instead, so a receiver reading
        // the key not sent gets null.
        intent.putExtra("price", "6500");

        picture1 = R.drawable.product1_back1;
        picture2 = R.drawable.product1_back2;
        picture3 = R.drawable.product1_back3;
        picture4 = R.drawable.product1_back4;

        // Ids go out as strings, so the receiver must parse them back with Integer.valueOf or
        // similar before using them as resources.
        intent.putExtra("img1", picture1.toString());
        intent.putExtra("img2", picture2.toString());
        intent.putExtra("img3", picture3.toString());
        intent.putExtra("img4", picture4.toString());

        // The tag comes from the layout; if the view has none, getTag() returns null and
        // toString() throws before the activity starts.
        String type = v.getTag().toString();
        intent.putExtra("type", type);

        startActivity(intent);
      }
    });

    ConstraintLayout product2 = findViewById(R.id.product2);
    product2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        intent.replaceExtras((Bundle) null);
        intent.putExtra("choice", "press_product2");
        intent.putExtra("title", "IQ-06智慧机");
        // Sends a description under "txt1" and no "price", the reverse of the first product.
        intent.putExtra("txt1", "IQ-06智慧机款式");

        picture1 = R.drawable.product2_back1;
        picture2 = R.drawable.product2_back2;
        picture3 = R.drawable.product2_back3;
        picture4 = R.drawable.product2_back4;

        intent.putExtra("img1", picture1.toString());
        intent.putExtra("img2", picture2.toString());
        intent.putExtra("img3", picture3.toString());
        intent.putExtra("img4", picture4.toString());

        String type = v.getTag().toString();
        intent.putExtra("type", type);

        startActivity(intent);
      }
    });

  }
}
