/*
 * A compound view that pairs an icon with a label and switches both between a normal and a
 * selected look. The constructor reads the images, text, colors and starting state from XML
 * attributes. A click only selects the view and then notifies the listener, while setSelect can
 * set either state without notifying, so it is the only way to deselect.
 */
package com.zq.qf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zq.qf.R;

public class SelectButtonView extends LinearLayout {

	private ImageView imageView;
	private TextView textView;
	private int src;
	private int select_src;
	private boolean select;
	private OnSelectListener onSelectListener;
	private int textColor;
	private int textSelectColor;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public SelectButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View view = View.inflate(context, R.layout.layout_select_button_view, this);
		imageView = (ImageView) view.findViewById(R.id.image);
		textView = (TextView) view.findViewById(R.id.text);
		
		// Indices are positions within R.styleable.SelectButtonView
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectButtonView);
		src = ta.getResourceId(2, R.mipmap.connect_normal);
		select_src = ta.getResourceId(1, R.mipmap.connect_press);
		boolean select = ta.getBoolean(0, false);
		String text = ta.getString(3);
		textColor = ta.getColor(4, getResources().getColor(R.color.color_gray));
		textSelectColor = ta.getColor(5, getResources().getColor(R.color.color_blue));
		// Recycle only after every value is read, since the array must not be used afterwards.
		ta.recycle();
		
		imageView.setImageResource(select ? select_src : src);
		textView.setText(text);
		this.select = select;
		
		// The listener is attached to this layout itself, not to the child views.
		setOnClickListener(new MyOnClickListener());
		textView.setTextColor(select ? textSelectColor : textColor);
	}
	
	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// A click on an already selected view does nothing, so the listener fires once per
			// change to selected and receives this layout.
			if(!select){
				select = true;
				imageView.setImageResource(select_src);
				textView.setTextColor(textSelectColor);
				if(onSelectListener != null){
					onSelectListener.onSelect(v);
				}
			}
		}
	}
	
	/**
	 * Never calls the listener.
	 */
	public void setSelect(boolean select){
		this.select = select;
		if(select){
			imageView.setImageResource(select_src);
			textView.setTextColor(textSelectColor);
		}else{
			imageView.setImageResource(src);
			textView.setTextColor(textColor);
		}
	}
	
	public interface OnSelectListener{
		public void onSelect(View v);
	}
}
