package jp.lornedex;

/**
 * Ids of the bindable variables used by the layouts. The numbers are fixed: the app mapper's
 * id-to-name table lists them as literals. A new id is appended with the next number.
 */
public class BR {
  public static final int _all = 0;

  public static final int archive = 1;

  public static final int blog = 2;

  public static final int isSelected = 3;

  public static final int live = 4;

  public static final int page = 5;

  public static final int playbackSpeed = 6;

  public static final int ranking = 7;

  public static final int skipLogin = 8;

  public static final int title = 9;

  public static final int topImage = 10;

  public static final int viewModel = 11;
}
