package app.broadcast.ui;

import T.b_2;

/**
 * one wrapped composable per screen piece, all built once when the class is loaded
 */
public abstract class BroadcastScreenSingletons {
    public static final b_2 titleBar;
    public static final b_2 backButton;
    public static final b_2 refreshButton;
    public static final b_2 openLinkLabel;
    public static final b_2 openLabel;
    public static final b_2 cancelLabel;
    public static final b_2 openInBrowserTitle;
    public static final b_2 noMessagesText;

    static {
        AppBarComposables titleComposable = AppBarComposables.TITLE;
        titleBar = new b_2(false, 2028433731, titleComposable);
        AppBarComposables backComposable = AppBarComposables.BACK_BUTTON;
        backButton = new b_2(false, 866147332, backComposable);
        AppBarComposables refreshComposable = AppBarComposables.REFRESH_BUTTON;
        refreshButton = new b_2(false, 1067184853, refreshComposable);
        // openLinkLabel, openLabel, cancelLabel and noMessagesText come from
        // MessageContentComposables, not AppBarComposables
        MessageContentComposables openLinkComposable = MessageContentComposables.OPEN_LINK;
        openLinkLabel = new b_2(false, 783191360, openLinkComposable);
        MessageContentComposables openComposable = MessageContentComposables.OPEN;
        openLabel = new b_2(false, 578076164, openComposable);
        MessageContentComposables cancelComposable = MessageContentComposables.CANCEL;
        cancelLabel = new b_2(false, -365918654, cancelComposable);
        // openInBrowserTitle is built from AppBarComposables mode 3, which draws the "Open in
        // Browser?" text
        AppBarComposables dialogTitleComposable = AppBarComposables.OPEN_IN_BROWSER_TITLE;
        openInBrowserTitle = new b_2(false, 1648238173, dialogTitleComposable);
        MessageContentComposables noMessagesComposable = MessageContentComposables.NO_MESSAGES;
        noMessagesText = new b_2(false, 1123568299, noMessagesComposable);
    }
}
