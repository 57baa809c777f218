/*
 * Edits one OperationFrequent in place through a RecyclerView form: an alias, a scheduled toggle,
 * a day chosen from a spinner, and lists of SMS and limit params. Changes that alter the row
 * layout (the toggle, removing a param) call notifyDataSetChanged, so getItemCount and
 * getItemViewType recompute the rows from the frequent. Binding the button row stores its Button
 * in updateButton, and updateButtonState then decides from the frequent whether saving is allowed.
 * Adding params and saving are passed to the presenter, which must be set through setPresenter
 * before those taps happen.
 */
package app.notification.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.core.AppDefaults;
import app.netcash.flows.TransferFlowActions;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Params;

/**
 * Flat list for one notification setup. Rows 0 and 1 are always the section title and the data
 * row. When the frequent is scheduled, these follow in order: a second section title, the day row,
 * the SMS add row, the SMS params, the Email add row and the limit params. The update button is
 * always the last row. getItemCount, getItemViewType and onBindViewHolder must agree on this
 * layout, or the holder casts in onBindViewHolder fail.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single model for every row. The alias, day, scheduled flag and both param lists are read
     * from it and written into it.
     */
    public OperationFrequent frequent;

    public Activity activity;

    /**
     * The button from the most recent bind of the last row. It is null until that row is bound,
     * and updateButtonState does nothing before then.
     */
    public Button updateButton;

    /**
     * Receives the add-SMS, add-limit and save taps. The handlers call it without a null check.
     */
    public TransferFlowActions presenter;

    /**
     * The adapter keeps and mutates the given frequent directly; edits in the rows write straight
     * into it.
     */
    public NotificationAdapter(Activity activity, OperationFrequent frequent) {

        this.frequent = frequent;

        this.activity = activity;

        // With no SMS or limit params, a scheduled frequent would keep the update button disabled.
        // So it starts unscheduled and only the title, data and button rows are shown.
        if (frequent.getLimitParams().size()==0&&frequent.getSmsParams().size()==0) {
            frequent.setScheduled(false);
        }

    }

    /**
     * List.remove(Object) drops the first element equal to the item. The full rebind shrinks the
     * row count, and rebinding the button row re-runs updateButtonState.
     */
    public final void removeSmsParam(Params item) {
        frequent.getSmsParams().remove(item);

        notifyDataSetChanged();
    }

    /**
     * Same as for SMS params, applied to the limit list that follows the Email add row.
     */
    public final void removeEmailParam(Params item) {
        frequent.getLimitParams().remove(item);

        notifyDataSetChanged();
    }

    /**
     * Saving needs a non-empty alias. When the frequent is scheduled, it also needs at least one
     * SMS or limit param. For example, alias "abc", scheduled, 0 SMS and 0 limit params gives a
     * disabled button; adding one SMS param enables it.
     */
    public void updateButtonState() {

        if (updateButton!=null) {

            if (frequent.getHolder().length() > 0) {

                if (frequent.isScheduled()) {

                    if (frequent.getLimitParams().size() > 0 || frequent.getSmsParams().size() > 0) {

                        updateButton.setEnabled(true);

                    } else {

                        updateButton.setEnabled(false);
                    }

                } else {

                    updateButton.setEnabled(true);
                }

            } else {

                updateButton.setEnabled(false);
            }

        }

    }

    @Override
    public int getItemCount() {

        // The title and data rows are always present.
        int offset = 2;

        if (frequent.isScheduled()) {

            // The second title, the day row and the SMS add row make 3, then one row per SMS
            // param, then the Email add row, then the limit params. Scheduled with 2 SMS and 1
            // limit param gives 2 + 3 + 2 + 1 + 1 = 9, plus the button row, so 10.
            offset += 3 + frequent.getSmsParams().size()
                    + 1 + frequent.getLimitParams().size();
        }

        // The trailing 1 is the update button. Unscheduled, the count is 3.
        return offset +1;

    }

    /**
     * Type codes: 0 section title, 1 data row, 2 day row, 3 add row, 4 param row, 5 button. These
     * must match the branches of onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        if (position==0) {

            return 0;

        } else if (position==1) {

            return 1;

        } else {

            if (frequent.isScheduled()) {

                // Positions are now counted from the second section title.
                position -= 2;

                if (position==1) {

                    return 2;

                } else if (position==0) {

                    return 0;

                } else if (position==2) {

                    return 3;

                } else {

                    // Now counted from the first SMS param. With 2 SMS params, 0 and 1 are SMS
                    // params, 2 is the Email add row, and 3 onward are limit params.
                    position -= 3;
                    if (position < frequent.getSmsParams().size()) {

                        return 4;

                    } else if (position==frequent.getSmsParams().size()) {

                        return 3;

                    } else if (position - frequent.getSmsParams().size() - 1 < frequent.getLimitParams().size()) {

                        return 4;

                    }

                }
            }
        }

        // Reached for the last position in both modes. For example, with 2 SMS and 1 limit param,
        // position 9 becomes 4 after both subtractions, fails every test, and gets the button
        // type.
        return 5;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // The same offsets as getItemViewType are reapplied to pos here, so each branch casts to
        // the holder type created for that position.
        if (pos==0) {

            ((SectionHolder) holder).titleText.setText("DATOS DEL AVISO");

        } else if (pos==1) {

            final DataHolder dataHolder = (DataHolder) holder;

            dataHolder.aliasField.setText(frequent.getHolder());
            // Suggestions are switched off, so only typed characters pass through the filter
            // below.
            dataHolder.aliasField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            dataHolder.aliasField.setFilters(new InputFilter[]{ new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("")){ // for backspace
                        return source;
                    }
                    // The allowed characters come from a string resource placed inside a regex
                    // character class. Each "-" is wrapped as "[-]" so it matches literally and
                    // cannot form a range. If any inserted character is outside the set, the whole
                    // insertion is rejected by returning "".
                    if(source.toString().matches("["+activity.getString(R.string.reference_characters).replace("-","[-]")+"]*")){
                        return source;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(30)});
            // A recycled data row still holds the watcher from its previous bind. Removing it
            // first stops watchers from piling up, where each edit would otherwise run once per
            // past bind.
            if (dataHolder.aliasWatcher != null) {
                dataHolder.aliasField.removeTextChangedListener(dataHolder.aliasWatcher);
            }
            dataHolder.aliasWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Leading whitespace is removed by writing the trimmed text back into the
                    // field. That setText re-enters this method, which then stores the trimmed
                    // value in frequent.
                    String oldS = s.toString();
                    String newS = oldS.replaceAll("^\\s+", "");

                    frequent.setHolder(s.toString());

                    updateButtonState();

                    if (oldS.compareTo(newS) != 0) {
                        dataHolder.aliasField.setText(newS);
                    }
                }
            };
            dataHolder.aliasField.addTextChangedListener(dataHolder.aliasWatcher);

            // The day spinner inside the data row is hidden. Scheduled loans pick the day on the
            // separate day row, and both spinners write the same frequent field.
            dataHolder.sectionLayout.setVisibility(View.GONE);
            dataHolder.reminderToggle.setChecked(frequent.isScheduled());

            // The days list comes from AppDefaults. getPosition matches the stored string by
            // equals against its entries.
            final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_transfer_item, AppDefaults.getDaysOfMonth());

            dataHolder.daySpinner.setAdapter(adapter);

            // getPosition returns -1 when the stored value is not a listed day, so the first day
            // is shown instead. Spinner can report this initial selection to the listener below,
            // which writes the shown day back into frequent.
            int indexSelected = adapter.getPosition(frequent.getEmail());
            indexSelected = indexSelected >= 0 ? indexSelected : 0;

            dataHolder.daySpinner.setSelection(indexSelected);
            // The chosen day is stored with setEmail, which is the same field the day row's
            // spinner reads and writes.
            dataHolder.daySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    frequent.setEmail((String) adapter.getItem(pos));

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            dataHolder.reminderToggle.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Flipping the toggle changes the row count between 3 and at least 7, so the
                    // whole list is rebuilt instead of notifying single rows.
                    frequent.setScheduled(isChecked);

                    updateButtonState();

                    notifyDataSetChanged();
                }
            });

        } else {

            if (frequent.isScheduled()) {

                pos -= 2;

                if (pos==1) {

                    // Scheduled position 3 is the day row. It rebuilds its own adapter, and its
                    // selection falls back to the first day when the stored value is not in the
                    // list.
                    final DayHolder dayHolder = (DayHolder) holder;

                    final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_transfer_item, AppDefaults.getDaysOfMonth());

                    dayHolder.dayOfMonthSpinner.setAdapter(adapter);

                    int indexSelected = adapter.getPosition(frequent.getEmail());
                    indexSelected = indexSelected >= 0 ? indexSelected : 0;

                    dayHolder.dayOfMonthSpinner.setSelection(indexSelected);

                    dayHolder.dayOfMonthSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            frequent.setEmail((String) adapter.getItem(position));

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else  if (pos==0) {
                    ((SectionHolder) holder).titleText.setText("TIPO DE AVISO");
                } else  if (pos==2) {

                    final AddHolder addHolder = (AddHolder) holder;
                    addHolder.title.setText("SMS");
                    addHolder.icon.setImageResource(R.drawable.ico_enviar_sms);
                    // The tap only forwards to the presenter. The list is refreshed when the
                    // presenter's change leads to a notify call.
                    addHolder.plusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onAddPhoneEntry();
                        }
                    });

                    // The plus drawable reflects the count: with 7 SMS params it shows ico_mas,
                    // with 8 or more it shows ico_more_gray.
                    if (frequent.getSmsParams().size()<8) {

                        addHolder.plusIcon.setImageResource(R.drawable.ico_mas);

                    } else {
                        addHolder.plusIcon.setImageResource(R.drawable.ico_more_gray);
                    }

                } else {

                    pos -= 3;

                    if (pos < frequent.getSmsParams().size()) {

                        final ParamHolder holderTyped = (ParamHolder) holder;

                        final Params item = frequent.getSmsParams().get(pos);
                        // Numbering starts at 1, so SMS param 0 is titled "N° 1".
                        holderTyped.title.setText("N° " + (pos + 1));

                        // Shows the param's value, then " - ", then its key. The second
                        // description line is not used for SMS rows.
                        holderTyped.firstDescription.setText(item.getValue() + " - " + item.getKey());
                        holderTyped.secondDescription.setVisibility(View.GONE);

                        // The tag carries the param itself, so removal finds it by equality rather
                        // than by a position that may have shifted since the bind.
                        holderTyped.deleteIcon.setTag(item);
                        holderTyped.deleteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Params item = (Params) v.getTag();

                                removeSmsParam(item);
                            }
                        });

                    } else if (pos == frequent.getSmsParams().size()) {

                        final AddHolder addHolder = (AddHolder) holder;
                        addHolder.title.setText("Email");
                        addHolder.icon.setImageResource(R.drawable.ico_enviar_mail);
                        addHolder.plusIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.onAddLimitEntry();
                            }
                        });

                        if (frequent.getLimitParams().size()<8) {

                            addHolder.plusIcon.setImageResource(R.drawable.ico_mas);

                        } else {
                            addHolder.plusIcon.setImageResource(R.drawable.ico_more_gray);
                        }

                    } else if (pos - frequent.getSmsParams().size() - 1 < frequent.getLimitParams().size()) {

                        final ParamHolder holderTyped = (ParamHolder) holder;
                        final Params item = frequent.getLimitParams().get(pos - frequent.getSmsParams().size() - 1);
                        // The index within the limit list, plus one for display. With 2 SMS
                        // params, relative pos 3 gives limit item 0 titled "N° 1".
                        int indexInCycle = pos - frequent.getSmsParams().size() - 1 + 1;
                        holderTyped.title.setText("N° " + indexInCycle);
                        // Limit rows show only the value, with no key.
                        holderTyped.firstDescription.setText(item.getValue());
                        holderTyped.secondDescription.setVisibility(View.GONE);

                        holderTyped.deleteIcon.setTag(item);
                        holderTyped.deleteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Params item = (Params) v.getTag();

                                removeEmailParam(item);
                            }
                        });

                    } else {

                        final ButtonHolder buttonHolder = (ButtonHolder) holder;
                        // The enabled state set here is only a starting value. updateButtonState
                        // below replaces it according to the alias and param rules.
                        buttonHolder.button.setEnabled(true);
                        buttonHolder.button.setText("Actualizar");
                        buttonHolder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.onSaveFrequent();
                            }
                        });

                        // Storing the button lets later alias edits and toggles re-evaluate it
                        // without rebinding the row.
                        updateButton = buttonHolder.button;

                        updateButtonState();

                    }

                }

            } else {

                // When unscheduled, position 2 is the only row left after the data row. It is set
                // up the same way as the scheduled button row.
                final ButtonHolder buttonHolder = (ButtonHolder) holder;
                buttonHolder.button.setEnabled(true);
                buttonHolder.button.setText("Actualizar");
                buttonHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onSaveFrequent();
                    }
                });

                updateButton = buttonHolder.button;

                updateButtonState();

            }
        }

    }

    /**
     * Type codes 0 to 4 each get their own layout. Any other code, including 5, gets the
     * save-button layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==0) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            SectionHolder holder = new SectionHolder(view);

            return holder;

        } else if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_notification, parent, false);
            DataHolder holder = new DataHolder(view);

            return holder;

        } else if (viewType == 2) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_notification, parent, false);
            DayHolder holder = new DayHolder(view);

            return holder;

        } else if (viewType == 3) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_data_notification, parent, false);
            AddHolder holder = new AddHolder(view);

            return holder;

        } else if (viewType == 4) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_notification, parent, false);
            ParamHolder holder = new ParamHolder(view);

            return holder;

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_notification, parent, false);
            ButtonHolder holder = new ButtonHolder(view);

            return holder;

        }

    }

    /**
     * Must be called before the user can tap add or save, since those handlers call the presenter
     * directly.
     */
    public void setPresenter(TransferFlowActions presenter) {
        this.presenter = presenter;
    }

    public class SectionHolder extends BaseViewHolder {

        public TextView titleText;

        public SectionHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.txtTitle);

        }

    }

    /**
     * Views of the alias/toggle/day row. The hidden sectionLayout wraps this row's own day
     * spinner.
     */
    public class DataHolder extends BaseViewHolder {

        public EditText aliasField;

        public ToggleButton reminderToggle;

        public Spinner daySpinner;

        public LinearLayout sectionLayout;

        /**
         * Kept on the holder so the next bind can detach the watcher before attaching a new one.
         */
        public TextWatcher aliasWatcher;

        public DataHolder(View itemView) {
            super(itemView);

            aliasField = (EditText) itemView.findViewById(R.id.aliasPartner);

            reminderToggle = (ToggleButton) itemView.findViewById(R.id.reminderNotice);

            daySpinner = (Spinner) itemView.findViewById(R.id.dayOfEachMonth);

            sectionLayout = (LinearLayout) itemView.findViewById(R.id.sectionDayOfEachMonth);

        }

    }

    /**
     * The day row looks up its spinner by the same id as the data row's day spinner, and reads and
     * writes the same frequent field.
     */
    public class DayHolder extends BaseViewHolder {

        public Spinner dayOfMonthSpinner;

        public DayHolder(View itemView) {
            super(itemView);

            dayOfMonthSpinner = (Spinner) itemView.findViewById(R.id.dayOfEachMonth);

            LinearLayout sectionLayout = (LinearLayout) itemView.findViewById(R.id.sectionDayOfEachMonth);

        }

    }

    /**
     * Holds the views for an add row. The same layout serves the SMS and Email rows; only the
     * title and icon change.
     */
    public class AddHolder extends BaseViewHolder {

        public ImageView icon;

        public TextView title;

        public ImageView plusIcon;

        public AddHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.imgIco);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            plusIcon = (ImageView) itemView.findViewById(R.id.icoPlus);

        }

    }

    public static class ButtonHolder extends BaseViewHolder {

        public Button button;

        public ButtonHolder(View itemView) {
            super(itemView);

            button = (Button) itemView.findViewById(R.id.btnCreate);

        }

    }

    /**
     * Holds the views for an SMS or limit entry. Only firstDescription is filled, and
     * secondDescription is hidden on every bind.
     */
    public static class ParamHolder extends BaseViewHolder {

        public TextView title;

        public TextView firstDescription;

        public TextView secondDescription;

        public ImageView deleteIcon;

        public ParamHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.itemNotification);
            firstDescription = (TextView) itemView.findViewById(R.id.description1);
            secondDescription = (TextView) itemView.findViewById(R.id.description2);
            deleteIcon = (ImageView) itemView.findViewById(R.id.icoDelete);

        }

    }

}
