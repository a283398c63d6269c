package com.youth.banner;
public class Banner extends android.widget.FrameLayout {
  public Banner(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
  public Banner setImageLoader(com.youth.banner.loader.ImageLoader l) { return this; }
  public Banner setImages(java.util.List<?> l) { return this; }
  public Banner start() { return this; }
}
