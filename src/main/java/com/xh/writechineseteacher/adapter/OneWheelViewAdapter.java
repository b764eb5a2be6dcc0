package com.xh.writechineseteacher.adapter;

import java.util.List;

/**
 * 单列滚轮的适配器，数据为字符串列表
 */
public class OneWheelViewAdapter implements WheelAdapter
{
	private List<String> items;

	public OneWheelViewAdapter(List<String> items)
	{
		this.items = items;
	}

	@Override
	public int getItemsCount()
	{
		return items == null ? 0 : items.size();
	}

	/**
	 * 超出范围时返回 null
	 */
	@Override
	public String getItem(int position)
	{
		if (position >= 0 && position < getItemsCount()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public int getMaximumLength()
	{
		int maxLength = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String item = items.get(i);
			if (item != null && item.length() > maxLength) {
				maxLength = item.length();
			}
		}
		return maxLength;
	}
}
