package app.broadcast.ui;

import T.b_2;

/**
 * one wrapped composable per screen piece, all built once when the class is loaded
 */
public abstract class Composables {
    public static final b_2 titleBar;
    public static final b_2 backButton;
    public static final b_2 refreshButton;
    public static final b_2 openBrowserDialog;
    public static final b_2 messagesContent;
    public static final b_2 linkDialog;
    public static final b_2 loadingContent;
    public static final b_2 emptyContent;

    static {
        AppBarComposables titleComposable = AppBarComposables.INSTANCE_MARKER;
        titleBar = new b_2(false, 2028433731, titleComposable);
        AppBarComposables backComposable = AppBarComposables.BACK_BUTTON;
        backButton = new b_2(false, 866147332, backComposable);
        AppBarComposables refreshComposable = AppBarComposables.REFRESH_BUTTON;
        refreshButton = new b_2(false, 1067184853, refreshComposable);
        // openBrowserDialog, messagesContent, linkDialog and emptyContent come from
        // MessageContentComposables, not AppBarComposables
        MessageContentComposables openBrowserComposable = MessageContentComposables.OPEN_BROWSER_DIALOG;
        openBrowserDialog = new b_2(false, 783191360, openBrowserComposable);
        MessageContentComposables messagesComposable = MessageContentComposables.MESSAGES_CONTENT;
        messagesContent = new b_2(false, 578076164, messagesComposable);
        MessageContentComposables linkComposable = MessageContentComposables.LINK_DIALOG;
        linkDialog = new b_2(false, -365918654, linkComposable);
        // loadingContent is built from AppBarComposables mode 3, which draws the "Open in
        // Browser?" text
        AppBarComposables dialogTitleComposable = AppBarComposables.OPEN_BROWSER_DIALOG;
        loadingContent = new b_2(false, 1648238173, dialogTitleComposable);
        MessageContentComposables emptyComposable = MessageContentComposables.EMPTY_CONTENT;
        emptyContent = new b_2(false, 1123568299, emptyComposable);
    }
}
