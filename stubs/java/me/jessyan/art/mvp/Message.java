package me.jessyan.art.mvp;

/**
 * Stand-in for MVPArt's Message (the library is not served by any registry): only what this app calls.
 * Carries a presenter's result back to the view it was obtained for.
 */
public final class Message {
    //结果类型
    public int what;
    public int arg1;
    public Object obj;
    public String str;
    public Object[] objs;
    //接收结果的view
    private IView target;

    private Message() {
    }

    public static Message obtain(IView target, Object[] objs) {
        Message message = new Message();
        message.target = target;
        message.objs = objs;
        return message;
    }

    public IView getTarget() {
        return target;
    }
}
