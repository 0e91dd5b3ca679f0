/*
 * Splits the emoji names, captured once at construction, into pages of eight shown as four-column
 * grids, so each page is two rows. Each bind rebuilds the grid's cells from the page index and
 * wires each cell to insert its name at the input's cursor.
 */
package zyxd.fish.imnewlib.chatpage.emoji;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zyxd.fish.imnewlib.R;

/** The emoji panel's pages, eight emojis each; a tap writes the emoji into the input. */
public class IMFaceAdapter extends RecyclerView.Adapter<IMFaceAdapter.PageHolder> {
    private static final int PER_PAGE = 8;
    private final Activity activity;
    /**
     * A snapshot taken when the adapter is built; names added to the table later do not appear.
     */
    private final List<String> names = IMChatPageFaceManager.getEmotionNames();

    public IMFaceAdapter(Activity activity) {
        this.activity = activity;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final GridLayout grid;

        PageHolder(GridLayout grid) {
            super(grid);
            this.grid = grid;
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridLayout grid = new GridLayout(parent.getContext());
        grid.setColumnCount(4);
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(grid);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int page) {
        // Holders are reused, so the previous page's cells are cleared first.
        holder.grid.removeAllViews();
        // 40 dp in pixels: density 3 gives 120 px cells with 30 px margins.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        // Page p covers names from p×8 up to the end of the list, eight at most: with 9 names,
        // page 1 holds only index 8.
        for (int i = page * PER_PAGE; i < Math.min(names.size(), (page + 1) * PER_PAGE); i++) {
            String name = names.get(i);
            ImageView face = new ImageView(activity);
            face.setImageResource(IMChatPageFaceManager.getEmotionRes(name));
            face.setContentDescription(name);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setGravity(Gravity.CENTER);
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            holder.grid.addView(face, lp);
            face.setOnClickListener(v -> {
                EditText input = activity.findViewById(R.id.chatPageInput);
                // Selection start is -1 when there is no cursor, so the name then goes at the
                // front; inserting adds only the bracketed text, not a picture.
                input.getText().insert(Math.max(input.getSelectionStart(), 0), name);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 8 names give 1 page, 9 give 2, and none give 0.
        return (names.size() + PER_PAGE - 1) / PER_PAGE;
    }
}
