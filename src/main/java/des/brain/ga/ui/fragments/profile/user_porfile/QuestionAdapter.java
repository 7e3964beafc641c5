/*
 * Shows a list of Questions as editable rows and writes each edit back into its Questions object,
 * so whoever holds the list reads the answers from it. The type string picks the row. "number" and
 * "text" show an EditText with a matching input type and a debounced text subscription.
 * "select-true-false" shows a two-position toggle whose position maps to "1" or "0". The
 * subscription held by each ViewHolder is dropped at the start of every bind, so a recycled row
 * writes only into its current question.
 */
package des.brain.ga.ui.fragments.profile.user_porfile;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.jakewharton.rxbinding.widget.RxTextView;

import des.brain.ga.R;
import des.brain.ga.model.profile.Questions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. Answers are written into its elements, and
     * getItemCount reads its current size.
     */
    List<Questions> questions;
    private static String TYPE_NUMBER = "number";
    private static String TYPE_TEXT = "text";
    private static String TYPE_BOOL = "select-true-false";

    public QuestionAdapter(List<Questions> questions){
        this.questions = questions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        // Inflating with a null root drops the layout's own width and height, so the next line
        // sets full width and wrapped height explicitly.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int i) {
        Questions questions = this.questions.get(i);
        // The holder's earlier answer subscription still writes into the question it was bound to.
        if (holder.answerSubscription != null) holder.answerSubscription.unsubscribe();

        holder.title.setText(questions.getQuestion());

        // Types are compared exactly. A type matching none of the three gets only its title set in
        // this bind.
        if (questions.getType().equals(TYPE_NUMBER)){

            holder.etContainer.setVisibility(View.VISIBLE);
            holder.togleContainer.setVisibility(View.GONE);
            holder.questionAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
            // This text is set before the new subscription exists, so it reaches only the view.
            // textChanges then emits the current text at once, so a second later the same answer
            // is written back, and a null answer, shown as empty, is stored as "". debounce
            // without a scheduler emits on RxJava's computation scheduler, so setAnswer runs off
            // the main thread.
            holder.questionAnswer.setText(questions.getAnswer());

            //subscribe on answer text change listener
            holder.answerSubscription = RxTextView.textChanges(holder.questionAnswer)
                    .debounce(1, TimeUnit.SECONDS)
                    .subscribe(answer -> questions.setAnswer(answer.toString()));

        } else if(questions.getType().equals(TYPE_TEXT)){

            holder.etContainer.setVisibility(View.VISIBLE);
            holder.togleContainer.setVisibility(View.GONE);
            // Works the same as the number branch except for the keyboard input type.
            holder.questionAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.questionAnswer.setText(questions.getAnswer());

            //subscribe on answer text change listener
            holder.answerSubscription = RxTextView.textChanges(holder.questionAnswer)
                    .debounce(1, TimeUnit.SECONDS)
                    .subscribe(answer -> questions.setAnswer(answer.toString()));

        } else if(questions.getType().equals(TYPE_BOOL)){

            holder.etContainer.setVisibility(View.GONE);
            holder.togleContainer.setVisibility(View.VISIBLE);

            try {
                // The text subscription was already dropped above, so in this branch only the
                // toggle writes the answer.
                holder.titleToggleSwitch.setText(questions.getQuestion());

                // Stored "1" selects position 0 and the answer stays "1". Anything else selects
                // position 1 and the answer becomes "0". A null or non-numeric answer lands in the
                // catch with the same result as "0", so binding again keeps the choice.
                if (Integer.parseInt(questions.getAnswer()) == 1){
                    holder.toggleSwitch.setCheckedTogglePosition(0);
                    questions.setAnswer("1");
                } else {
                    holder.toggleSwitch.setCheckedTogglePosition(1);
                    questions.setAnswer("0");
                }
            } catch (Exception ex){
                holder.toggleSwitch.setCheckedTogglePosition(1);
                questions.setAnswer("0");
            }
            // Checking position 0 stores "1" and position 1 stores "0", as binding reads them.
            holder.toggleSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
                // Only the checked event writes. The unchecking of the other position is ignored,
                // so one tap stores one value.
                if (isChecked) questions.setAnswer(position == 0 ? "1" : "0");
            });

        }

    }

    @Override
    public int getItemCount(){
        return questions.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        TextView title;
        EditText questionAnswer;
        LinearLayout etContainer;
        LinearLayout togleContainer;
        ToggleSwitch toggleSwitch;
        TextView titleToggleSwitch;
        /**
         * Null until the row first shows a text or number question. After that it keeps the last
         * subscription, which is unsubscribed at the next bind.
         */
        Subscription answerSubscription;

        public ViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.title);
            questionAnswer = view.findViewById(R.id.questionAnswer);
            etContainer = view.findViewById(R.id.etContainer);
            togleContainer = view.findViewById(R.id.togleContainer);
            toggleSwitch = view.findViewById(R.id.toggleSwitch);
            titleToggleSwitch = view.findViewById(R.id.titleToggleSwitch);
        }
    }
}
