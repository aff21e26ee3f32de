package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Notes:
//          Position depends of the Direction and Anchor Location, when Direction is Middle it is the Mid of every anchor
//

public class TooltipBuilder {

    private String text;
    private int arrowDirection = 0; // 0 none 1 right 2 left 3 top/up 4 bottom/down
    private String childIds; // children ids separated by comma ',' and represent the anchors Ids
    private int offset;


    /**
     * The list must be non-empty, because get(0) throws on an empty list. A null first anchor
     * skips placement. The first anchor's width and height stand for every anchor, and ud and lr
     * are the gaps kept from the anchors.
     */
    public void positionArrow(LinearLayout layout, List<Anchor> listOfChildren, int ud, int lr, int textWidth, int textHeight){
        if ( listOfChildren != null && listOfChildren.get(0) != null ) {
            int width = listOfChildren.get(0).getWidth();
            int height = listOfChildren.get(0).getHeight();
            // Anchor list is in order from 0 to n
            int resolvedLeft = listOfChildren.get(0).getLeft();
            for (int i = 0; i < listOfChildren.size(); i++) {
                // Up or down: the box is centred across the span from the first anchor to the
                // last. With lefts 100 and 300, width 50 and text width 120: (300+50-100-120)/2 =
                // 65, so left is 165.
                if ( 3 == this.arrowDirection || 4 == this.arrowDirection ) {
                    int first =  listOfChildren.get(0).getLeft();
                    int last  =  listOfChildren.get(listOfChildren.size()-1).getLeft();
                    int resolvedWidth = (last+width-first-textWidth) / 2;
                    resolvedLeft = first + resolvedWidth;
                    break;
                } else if ( 2 == this.arrowDirection ) { // choose the one with lowest left
                    if ( listOfChildren.get(i).getLeft() < resolvedLeft ) {
                        resolvedLeft = listOfChildren.get(i).getLeft();
                    }
                } else if ( 1 == this.arrowDirection ) { // choose the one with highest left
                    if ( listOfChildren.get(i).getLeft() >  resolvedLeft ) {
                        resolvedLeft = listOfChildren.get(i).getLeft() ;
                    }
                }
            }
            int resolvedTop = listOfChildren.get(0).getTop();
            for (int i = 0; i < listOfChildren.size(); i++) {
                if ( 3 == this.arrowDirection ) { // choose the one with lowest top
                    if ( listOfChildren.get(i).getTop() < resolvedTop ) {
                        resolvedTop = listOfChildren.get(i).getTop();
                    }
                } else if ( 4 == this.arrowDirection ) { // choose the one with highest top
                    if ( listOfChildren.get(i).getTop() >  resolvedTop ) {
                        resolvedTop = listOfChildren.get(i).getTop();
                    }
                } else if ( 2 == this.arrowDirection || 1  == this.arrowDirection  ) { // choose the one with middle top
                    int first =  listOfChildren.get(0).getTop();
                    int last  =  listOfChildren.get(listOfChildren.size()-1).getTop();
                    int resolvedHeight = (last+height-first-textHeight) / 2;
                    resolvedTop = first + resolvedHeight;
                    break;
                }
            }

            // Move the bubble to the side of the anchors given by the direction
            if ( 3 == this.arrowDirection ) {
                // top is above =-  height
                resolvedTop -= textHeight + ud;
            } else if ( 4 == this.arrowDirection ) {
                // top is below =+  height
                resolvedTop += height + ud;
            } else if ( 2 == this.arrowDirection ) {
                // left is left = - width
                resolvedLeft -= textWidth + lr;
            } else if ( 1 == this.arrowDirection ) {
                // left is right = + width
                resolvedLeft += width + lr;
            }

            // Only the left and top edges are clamped. A box past the right or bottom edge is not
            // pulled back.
            if ( resolvedLeft < 0 ) {
                resolvedLeft = 0;
            }
            if ( resolvedTop < 0 ) {
                resolvedTop = 0;
            }

            // for relative params
            RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligning to the parent's top-left makes the margins absolute positions, so the box
            // must end up in a RelativeLayout.
            bParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            bParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            bParams.leftMargin = resolvedLeft;
            bParams.topMargin = resolvedTop;
            bParams.width = textWidth ;
            bParams.height = textHeight ;
            layout.setLayoutParams(bParams);
            layout.requestLayout();
        } else {
            System.out.println("Por que llega aqui ?");
        }
    }

    // For targets preloaded already in the world map
    public List<Anchor> resolveChildren(Map<Integer, Anchor> anchorMap) {
        List<Anchor> listOfChildren = new ArrayList<>();
        if ( !this.childIds.equals("")) {
            String[] childIdArr = this.childIds.split(",");
            for (int i = 0; i < childIdArr.length; i++) {
                listOfChildren.add(anchorMap.get(Integer.valueOf(childIdArr[i].trim())));
            }
        }
        return listOfChildren;
    }

    public int getOffset() {
        return this.offset;
    }
    public void setText(String p) { this.text = p; }
    public void setArrowDirection(int p) { this.arrowDirection = p; }
    public void setChildIds(String p) { this.childIds = p; }

    /**
     * baseSize is the base length for every size. With baseSize 1200: icon 60, minimum text
     * width 80, gaps 3. Text containing a newline returns null before anything is added to
     * parentView.
     */
    public LinearLayout buildTooltip(Context context, RelativeLayout parentView, float textSize, boolean shouldBeLight
            , List<Anchor> listOfAnchors, int baseSize, Drawable icon) {

        LinearLayout box = new LinearLayout(context);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        box.setLayoutParams(boxParams);
        box.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        box.setOrientation(LinearLayout.VERTICAL);

        LinearLayout boxIcon = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(this.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        int textHeight = 0;
        int textWidth = 0;
        String fileName = null;
        if ( 3 == this.arrowDirection ) {
            // Each background's arrow points back at the anchors. With direction 3 the box sits
            // above them, so its arrow points down.
            fileName = "forma_fondo_blanco_transparente_flecha_abajo";
            box.setBackgroundResource(ResourceUtil.getDrawableId(context, fileName));
        }
        else if ( 4 == this.arrowDirection ) {
            fileName = "forma_fondo_blanco_transparente_flecha_arriba";
            box.setBackgroundResource(ResourceUtil.getDrawableId(context, fileName));
        }
        else if ( 1 == this.arrowDirection ) {
            fileName = "forma_fondo_blanco_transparente_flecha_izquierda";
            box.setBackgroundResource(ResourceUtil.getDrawableId(context, fileName));
        }
        else if ( 2 == this.arrowDirection ) {
            fileName = "forma_fondo_blanco_transparente_flecha_derecha";
            box.setBackgroundResource(ResourceUtil.getDrawableId(context, fileName));
        }
        // Light and Shadow
        if (shouldBeLight) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        int allPads = 5;
        textView.setPadding(allPads,allPads,allPads,allPads);
        int imageSize = baseSize/20;
        int minimumTextWidth = baseSize/15;

        Rect textRect = new Rect();
        textView.getPaint().getTextBounds(this.text, 0, this.text.length(), textRect);
        // Height starts as imageSize plus one third of the text bounds height. It is computed
        // before the newline check.
        textHeight += imageSize + textRect.height() / 3 ;
        if ( this.text.contains("\n")) {
            return null;
        }
        // Width is measured as a single line, which is why text with a newline was rejected above.
        int measuredWidth = (int) textView.getPaint().measureText(this.text);
        textWidth = (measuredWidth >= minimumTextWidth) ? measuredWidth : minimumTextWidth;
        textWidth += allPads * 2;
        textHeight += allPads * 2;

        int lr = baseSize/400;
        int ud = baseSize/400;

        // Example: measured width 200 plus padding 10 gives 210, and 210*1.5 + 6 gives 321.
        textWidth = (int) (textWidth * 1.5f) + lr * 2;// minimo 2 veces de ancho
        if (icon != null)
        {
            boxIcon.setBackground(icon);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            boxIcon.setLayoutParams(iconParams);
            // With an icon, the height counts imageSize twice: once above and once here.
            textHeight += imageSize;
            // required to add the icon size
        }
        box.setPadding(0, ud, 0, ud);

        // Placement uses the computed textWidth and textHeight rather than a measured size, so it
        // can run before the children are added.
        positionArrow(box,listOfAnchors,ud,lr,textWidth,textHeight);

        box.addView(boxIcon);
        box.addView(textView);
        parentView.addView(box);

        return box;
    }
}
