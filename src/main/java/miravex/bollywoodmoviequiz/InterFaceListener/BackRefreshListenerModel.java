/*
 * Keeps one shared listener and the last LevelModel pushed through it. A caller registers a
 * listener, another calls changeState with a level, and the listener's stateChanged reads that
 * level back through getState.
 */
package miravex.bollywoodmoviequiz.InterFaceListener;

import java.util.ArrayList;

import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;

public class BackRefreshListenerModel {
    private OnCustomStateListener mListener;
    LevelModel modelObj;
    private ArrayList<String> mList;

    private static BackRefreshListenerModel mInstance = null;

    Boolean messages;

    private BackRefreshListenerModel() {

    }

    /**
     * Creates the instance on first call and returns the same one afterwards, so the listener and
     * level persist between callers.
     */
    public static BackRefreshListenerModel getInstance() {
        if (mInstance == null) {
            mInstance = new BackRefreshListenerModel();
        }
        return mInstance;
    }

    public void setListener(OnCustomStateListener listener) {
        mListener = listener;
    }

    /**
     * With no listener registered the level is dropped, so getState keeps returning the previous
     * level, or null.
     */
    public void changeState(LevelModel modelObj) {
        if (mListener != null) {
            this.modelObj = modelObj;
            notifyStateChange();
        }
    }

    public LevelModel getState() {
        return this.modelObj;
    }

    private void notifyStateChange() {
        mListener.stateChanged();
    }

    public interface OnCustomStateListener {
        public void stateChanged();
    }
}
