// Stand-in for BigImageViewPager's image entry (cc.shinichi.library.bean.ImageInfo), which no
// registry serves: the app only names it as the element type of lists it never fills.
package cc.shinichi.library.bean;

public class ImageInfo {}
