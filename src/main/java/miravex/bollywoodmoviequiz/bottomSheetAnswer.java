/*
 * A bottom sheet that shows one answer text. The caller must set arguments with a "keyanswer"
 * string before showing it, because setupDialog reads them without a null check.
 */
package miravex.bollywoodmoviequiz;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.TextView;

public class bottomSheetAnswer extends BottomSheetDialogFragment {


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflates the sheet layout without a parent and makes it the dialog's content.
        View view=View.inflate(getContext(),R.layout.bottom_sheet,null);
        dialog.setContentView(view);
        String answer = getArguments().getString("keyanswer");
        TextView textView=view.findViewById(R.id.correct_answer);
        textView.setText(answer);

    }
}
