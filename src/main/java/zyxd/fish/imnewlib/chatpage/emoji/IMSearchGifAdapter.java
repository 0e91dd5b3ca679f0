/*
 * Shows a fixed list of GIF links as square image cells and sends the tapped one to the current
 * chat peer. The list is copied when the adapter is built, so the cells do not follow later
 * changes to the source list.
 */
package zyxd.fish.imnewlib.chatpage.emoji;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgGif;

import com.callenia.baselibrary.utils.GifUtil;

/** The GIFs suggested for the typed text; a tap sends one. */
public class IMSearchGifAdapter extends RecyclerView.Adapter<IMSearchGifAdapter.GifHolder> {
    private final Activity activity;
    private final List<String> gifs;

    public IMSearchGifAdapter(Activity activity, List<String> gifs) {
        this.activity = activity;
        // A null list becomes an empty one, giving zero cells.
        this.gifs = gifs == null ? new ArrayList<>() : new ArrayList<>(gifs);
    }

    static class GifHolder extends RecyclerView.ViewHolder {
        GifHolder(ImageView view) {
            super(view);
        }
    }

    @Override
    public GifHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 72 dp square, for example 216 px at density 3.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new GifHolder(view);
    }

    @Override
    public void onBindViewHolder(GifHolder holder, int position) {
        String url = gifs.get(position);
        ImageView view = (ImageView) holder.itemView;
        // The link also serves as the cell's accessibility label.
        view.setContentDescription(url);
        GifUtil.show2(activity, view, url);
        // The peer id is read when the cell is tapped, not when it is bound.
        view.setOnClickListener(v -> IMNSendMsgGif.sendGif(activity, url, IMNChatManager.getChatUserId()));
    }

    @Override
    public int getItemCount() {
        return gifs.size();
    }
}
