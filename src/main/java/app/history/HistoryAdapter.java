/*
 * Shows scan history rows in a RecyclerView: setItems swaps in a list and redraws,
 * onCreateViewHolder inflates a row whose holder wires its action icon, and bindItem fills in the
 * raw text, numeric type and formatted scan time. Tapping the icon reads the row's HistoryItem at
 * click time and starts TextAlinan with the text and a title chosen by the type, or Karekod for
 * type 16.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.Karekod;
import com.galdalio.datamatrix_scanner.java.TextAlinan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is first called; getItemCount treats that as zero rows. Holder click
     * handlers also read from this list.
     */
    private List items;
    private final Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference and refreshes every row at once; later changes to that
     * list show only after another setItems or notify call.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List getItems() {
        return this.items;
    }

    public void bindItem(HistoryViewHolder holder, int i) {
        holder.contentView.setText(((HistoryItem) items.get(i)).getRawBarcode());
        // The type is shown as its decimal number, so an entry stored as 32 appears as "32", not
        // as a format name.
        holder.typeView.setText(Integer.toString(((HistoryItem) items.get(i)).getBarcodeType()));
        // scanTime is taken as epoch milliseconds; the pattern prints a four-digit year, two-digit
        // month and day separated by spaces, then 24-hour time, in the device's default time zone.
        Date dt = new Date(((HistoryItem) items.get(i)).getScanTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        holder.dateView.setText(sdf.format(dt));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        return new HistoryAdapter.HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made and it
        // always returns a HistoryViewHolder.
        bindItem((HistoryAdapter.HistoryViewHolder) holder, position);
    }

    /**
     * Inner, not static, so click handling can reach the adapter's items and context directly.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        final TextView typeView;
        final TextView contentView;
        final TextView dateView;
        final ImageView actionButton;

        HistoryViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.history_type);
            contentView = view.findViewById(R.id.history_content);
            dateView = view.findViewById(R.id.history_date);
            actionButton = view.findViewById(R.id.history_action);
            // The listener is set once per holder; since holders are recycled across rows, it
            // looks up the position on each click rather than capturing one.
            actionButton.setOnClickListener(this::onActionClick);
        }

        // The stored barcode type flag picks the screen and its title string
        private void onActionClick(View view) {
            // getAdapterPosition is read at click time, giving the row this holder currently
            // shows.
            String barcode = ((HistoryItem) items.get(getAdapterPosition())).getRawBarcode();
            // Known types are single powers of two from 1 to 4096, each with its own case; for
            // example 32 opens TextAlinan titled with R.string.EAN_13, and 256 uses the plain
            // text_title.
            switch(((HistoryItem) items.get(getAdapterPosition())).getBarcodeType()) {
                case 1: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                    // Activity, as the adapter may be given any Context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    // The title is read through the application context; TextAlinan receives it
                    // under the "baslik" key and the content under "text".
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_128));
                    context.startActivity(intent);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_39));
                    context.startActivity(intent);
                    break;
                }
                case 4: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcode_93));
                    context.startActivity(intent);
                    break;
                }
                case 8: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.barcodabar));
                    context.startActivity(intent);
                    break;
                }
                case 16: {
                    // Type 16 alone goes to Karekod, which gets the content under "karekod" and no
                    // title extra.
                    Intent karekod = new Intent(context, Karekod.class);
                    karekod.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    karekod.putExtra("karekod", barcode);
                    context.startActivity(karekod);
                    break;
                }
                case 32: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.EAN_13));
                    context.startActivity(intent);
                    break;
                }
                case 64: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.EAN_8));
                    context.startActivity(intent);
                    break;
                }
                case 128: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.ITF));
                    context.startActivity(intent);
                    break;
                }
                case 256: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.text_title));
                    context.startActivity(intent);
                    break;
                }
                case 512: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.UPC_A));
                    context.startActivity(intent);
                    break;
                }
                case 1024: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.UPC_E));
                    context.startActivity(intent);
                    break;
                }
                case 2048: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.PDF417));
                    context.startActivity(intent);
                    break;
                }
                case 4096: {
                    Intent intent = new Intent(context, TextAlinan.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("text", barcode);
                    intent.putExtra("baslik", context.getApplicationContext().getString(R.string.aztec));
                    context.startActivity(intent);
                    break;
                }
                // Any other value, such as 3 or 8192, lands here and gets the generic
                // other_barcode title.
                default: {
                    Intent barcodeIntent = new Intent(context, TextAlinan.class);
                    barcodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    barcodeIntent.putExtra("text", barcode);
                    barcodeIntent.putExtra("baslik", context.getApplicationContext().getString(R.string.other_barcode));
                    context.startActivity(barcodeIntent);
                    break;
                }
            }
        }
    }

}
