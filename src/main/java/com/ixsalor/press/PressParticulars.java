/*
 * Shows one news article's details by reading a "choice" extra from the launching Intent and
 * running the matching fill method, which copies a title, text strings and images from other
 * extras into views of the press_particulars layout. Texts arrive as plain strings under keys such
 * as "title", "txtN" and "particulars1Q". Images arrive as decimal strings of drawable resource
 * ids under "imgN" and are parsed back to ints. Each fill method looks up only the views its
 * article variant uses, so the view fields are shared between these methods but only those of the
 * chosen branch are ever set.
 */
package com.ixsalor.press;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.utils.InitActivity;

public class PressParticulars extends AppCompatActivity {
  /**
   * Each view field stays null unless the branch picked in onCreate looks it up; the views
   * themselves keep whatever the layout defines.
   */
  TextView head, particulars1Q;
  TextView content1;
  TextView content2;
  TextView content3;
  TextView content4;
  TextView content5;
  TextView content6;
  TextView content7;
  ImageView picturetp1;
  ImageView picturetp2;
  ImageView picturetp3;
  ImageView picturetp4;
  ImageView picturetp5;
  ImageView picturetp6;
  ImageView picturetp7;
  public final static String TAG = "Debug";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.press_particulars);

    // getExtras() returns null when the Intent carries no extras, and the switch below would then
    // throw, so every launcher must put at least "choice".
    Bundle particulars1 = getIntent().getExtras();
    Intent intent = getIntent();

    // The title bar text is the same for every choice; the article title goes into the "tie" view
    // instead.
    InitActivity.initTitle(this, "资讯详情");

    // Switching on a null String throws NullPointerException, so a missing "choice" crashes here.
    // A value matching no case runs no fill method and leaves the layout as defined. Both product
    // keys share overall3.
    switch (particulars1.getString("choice")) {
      case "press_dynamic1":
        overall(intent);
        break;
      case "press_dynamic2":
        overall2(intent);
        break;
      case "press_product1":
        overall3(intent);
        break;
      case "press_product2":
        overall3(intent);
        break;
      case "press_potency1":
        overall4(intent);
        break;
      case "press_potency2":
        overall5(intent);
        break;
      case "press_mental1":
        overall6(intent);
        break;
      case "press_mental2":
        overall7(intent);
        break;
      case "press_rightBrain1":
        overall8(intent);
        break;
      case "press_rightBrain2":
        overall9(intent);
        break;

    }
  }

  /**
   * Fills the smallest variant: title, one image in picture1 and one text in particulars1.
   */
  private void overall(Intent intent) {
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    picturetp1 = findViewById(R.id.picture1);
    // Integer.valueOf turns the decimal string back into the resource id the sender produced with
    // toString(), so the int round-trips unchanged. An absent extra gives null and a non-numeric
    // string fails; both throw NumberFormatException.
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    content1 = findViewById(R.id.particulars1);
    // An absent "txt1" extra yields null, which the TextView shows as empty text.
    content1.setText(intent.getStringExtra("txt1"));
  }

  /**
   * Two image-and-text pairs, filled in order: picture1 with particulars1, then picture2 with
   * particulars2.
   */
  private void overall2(Intent intent) {
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    picturetp1 = findViewById(R.id.picture1);
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    picturetp2 = findViewById(R.id.picture2);
    picturetp2.setImageResource(Integer.valueOf(intent.getStringExtra("img2")));

    content2 = findViewById(R.id.particulars2);
    content2.setText(intent.getStringExtra("txt2"));
  }

  /**
   * 公司产品1 /2
   */
  private void overall3(Intent intent) {

    // One text and four images in slots 1 to 4; used for both product choices, so the sender must
    // supply img1 through img4.
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    picturetp1 = findViewById(R.id.picture1);
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    picturetp2 = findViewById(R.id.picture2);
    picturetp2.setImageResource(Integer.valueOf(intent.getStringExtra("img2")));

    picturetp3 = findViewById(R.id.picture3);
    picturetp3.setImageResource(Integer.valueOf(intent.getStringExtra("img3")));

    picturetp4 = findViewById(R.id.picture4);
    picturetp4.setImageResource(Integer.valueOf(intent.getStringExtra("img4")));
  }

  /**
   * Three texts and two images, alternating particulars1, picture1, particulars2, picture2,
   * particulars3.
   */
  private void overall4(Intent intent) {
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    picturetp1 = findViewById(R.id.picture1);
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    content2 = findViewById(R.id.particulars2);
    content2.setText(intent.getStringExtra("txt2"));

    picturetp2 = findViewById(R.id.picture2);
    picturetp2.setImageResource(Integer.valueOf(intent.getStringExtra("img2")));

    content3 = findViewById(R.id.particulars3);
    content3.setText(intent.getStringExtra("txt3"));
  }

  /**
   * Adds the particulars1Q text, read from an extra of the same name, and seven texts, but only
   * two images, in slots 1 and 5. Slots 2 to 4 and 6 of the images are left untouched.
   */
  private void overall5(Intent intent) {
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    // particulars1Q is a separate view from particulars1; both must exist in the layout or
    // findViewById returns null and setText throws.
    particulars1Q = findViewById(R.id.particulars1Q);
    particulars1Q.setText(intent.getStringExtra("particulars1Q"));

    picturetp1 = findViewById(R.id.picture1);
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    content2 = findViewById(R.id.particulars2);
    content2.setText(intent.getStringExtra("txt2"));

    content3 = findViewById(R.id.particulars3);
    content3.setText(intent.getStringExtra("txt3"));

    content4 = findViewById(R.id.particulars4);
    content4.setText(intent.getStringExtra("txt4"));

    picturetp5 = findViewById(R.id.picture5);
    picturetp5.setImageResource(Integer.valueOf(intent.getStringExtra("img5")));

    content5 = findViewById(R.id.particulars5);
    content5.setText(intent.getStringExtra("txt5"));

    content6 = findViewById(R.id.particulars6);
    content6.setText(intent.getStringExtra("txt6"));

    content7 = findViewById(R.id.particulars7);
    content7.setText(intent.getStringExtra("txt7"));
  }

  /**
   * Five texts and six images; picture5 and picture6 follow particulars4 with no text of their own
   * between them, and particulars5 sits between those two images.
   */
  private void overall6(Intent intent) {
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    particulars1Q = findViewById(R.id.particulars1Q);
    particulars1Q.setText(intent.getStringExtra("particulars1Q"));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    picturetp1 = findViewById(R.id.picture1);
    picturetp1.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    content2 = findViewById(R.id.particulars2);
    content2.setText(intent.getStringExtra("txt2"));

    picturetp2 = findViewById(R.id.picture2);
    picturetp2.setImageResource(Integer.valueOf(intent.getStringExtra("img2")));

    content3 = findViewById(R.id.particulars3);
    content3.setText(intent.getStringExtra("txt3"));

    picturetp3 = findViewById(R.id.picture3);
    picturetp3.setImageResource(Integer.valueOf(intent.getStringExtra("img3")));

    content4 = findViewById(R.id.particulars4);
    content4.setText(intent.getStringExtra("txt4"));

    picturetp4 = findViewById(R.id.picture4);
    picturetp4.setImageResource(Integer.valueOf(intent.getStringExtra("img4")));

    picturetp5 = findViewById(R.id.picture5);
    picturetp5.setImageResource(Integer.valueOf(intent.getStringExtra("img5")));

    content5 = findViewById(R.id.particulars5);
    content5.setText(intent.getStringExtra("txt5"));

    picturetp6 = findViewById(R.id.picture6);
    picturetp6.setImageResource(Integer.valueOf(intent.getStringExtra("img6")));
  }

  /**
   * Image extras are shifted by one view slot here: img1 goes to picture2, img2 to picture3 and
   * img3 to picture4, while picture1 is not set.
   */
  private void overall7(Intent intent){
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    particulars1Q = findViewById(R.id.particulars1Q);
    particulars1Q.setText(intent.getStringExtra("particulars1Q"));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt1"));

    picturetp2 = findViewById(R.id.picture2);
    picturetp2.setImageResource(Integer.valueOf(intent.getStringExtra("img1")));

    picturetp3 = findViewById(R.id.picture3);
    picturetp3.setImageResource(Integer.valueOf(intent.getStringExtra("img2")));

    picturetp4 = findViewById(R.id.picture4);
    picturetp4.setImageResource(Integer.valueOf(intent.getStringExtra("img3")));

  }

  /**
   * Only the title and particulars1Q are filled, and particulars1Q reads the "txt1" extra rather
   * than "particulars1Q".
   */
  private void overall8(Intent intent){
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    particulars1Q = findViewById(R.id.particulars1Q);
    particulars1Q.setText(intent.getStringExtra("txt1"));

  }
  /**
   * Text-only variant with key offsets: particulars1Q gets "txt1" and each particularsN gets
   * txt(N+1), so for example particulars3 shows "txt4" and particulars6 shows "txt7".
   */
  private void overall9(Intent intent){
    head = findViewById(R.id.tie);
    head.setText(intent.getStringExtra("title"));

    particulars1Q = findViewById(R.id.particulars1Q);
    particulars1Q.setText(intent.getStringExtra("txt1"));

    content1 = findViewById(R.id.particulars1);
    content1.setText(intent.getStringExtra("txt2"));

    content2 = findViewById(R.id.particulars2);
    content2.setText(intent.getStringExtra("txt3"));

    content3 = findViewById(R.id.particulars3);
    content3.setText(intent.getStringExtra("txt4"));

    content4 = findViewById(R.id.particulars4);
    content4.setText(intent.getStringExtra("txt5"));

    content5 = findViewById(R.id.particulars5);
    content5.setText(intent.getStringExtra("txt6"));

    content6 = findViewById(R.id.particulars6);
    content6.setText(intent.getStringExtra("txt7"));

  }
}
