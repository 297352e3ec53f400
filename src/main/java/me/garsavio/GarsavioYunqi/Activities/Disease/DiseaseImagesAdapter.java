/*
 * Supplies the thumbnail grid of the images screen from the ImageItem list handed in by setItems,
 * one cell per item. Each cell keeps its WebImageView in the cell's tag. The view is given the
 * item's thumbUrl and then passed to the shared ImageLoader, which fetches the picture for it.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

/**
 * 疾病图像列表的适配器
 */
final class DiseaseImagesAdapter extends BaseAdapter {
    final DiseaseImagesActivity activity;
    /**
     * Null until setItems is called, and getCount and getItem read it directly, so it must be set
     * before the adapter is attached to a grid.
     */
    private List<ImageItem> items;

    DiseaseImagesAdapter(DiseaseImagesActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 修改图像列表数据的方法
     *
     * @param items   新数据
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position; for example, position 4 gives id 4.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageItem item = (ImageItem) this.getItem(position);

        // 如果指定了已经使用的View对象，则获取其中缓存的图像控件
        WebImageView cached = null;
        if (convertView != null) {
            cached = (WebImageView) convertView.getTag();
        }

        // A fresh cell is inflated when there is no view to reuse, or when the reused view's image
        // control has no URL yet or already holds this same thumbUrl. Otherwise the passed-in view
        // is kept.
        if (convertView == null || (cached != null && (cached.getImageUrl() == null
                || cached.getImageUrl().equals(item.thumbUrl)))) {
            // 构造新的View对象，并把图像控件缓存到Tag中
            convertView = activity.inflater.inflate(R.layout.disease_image_grid_view, parent, false);
            // The tag stores the image control so later calls can skip findViewById.
            convertView.setTag(convertView.findViewById(R.id.image_view));
        }

        // 获取当前图像
        final ImageItem selected = (ImageItem) this.getItem(position);
        // Reads the image control back from the tag, whether the view was just inflated or reused.
        final WebImageView imageView = (WebImageView) convertView.getTag();

        // 把图像设置到控件上
        imageView.setImageUrl(selected.thumbUrl);
        final ImageLoader loader = ImageLoader.getInstance(activity);
        // The URL is set on the view first because load receives only the view, not the URL.
        loader.load(imageView);
        return convertView;
    }
}
