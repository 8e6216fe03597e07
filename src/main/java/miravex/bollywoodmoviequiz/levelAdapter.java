/*
 * Backs a ViewPager with one page per LevelModel, inflating layout_viewpager and filling it with
 * the level number, name, scores, lock icon and stars. For each page it asks DatabaseManager for
 * the level's question count to get the maximum score, and getStar turns the stored score into
 * zero to three stars. The play button starts GameActivity with the level in a bundle only when
 * the level is unlocked, and otherwise shows a toast. The page view itself is the key object that
 * the pager callbacks add, match and remove.
 */
package miravex.bollywoodmoviequiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;

import miravex.bollywoodmoviequiz.DatabaseHelper.DatabaseManager;
import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;

public class levelAdapter extends PagerAdapter {

    
    private Context context;
    private ArrayList<LevelModel> arrayList;
    private LayoutInflater inflater;
    /**
     * Used only to count each level's questions when a page is built.
     */
    private DatabaseManager db;



    public levelAdapter(Context context, ArrayList<LevelModel> arrayList,DatabaseManager db){
        this.context=context;
        this.arrayList=arrayList;
        this.inflater=LayoutInflater.from(context);
        this.db=db;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as the key, so this only checks that both are the
        // same view.
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {


        View view = inflater.inflate(R.layout.layout_viewpager,container,false);
        TextView screenNumber = view.findViewById(R.id.screenNumber);
        TextView levelName = view.findViewById(R.id.questionnnnnn);
        TextView totalScoreText= view.findViewById(R.id.totalScore);
        TextView userScoreText= view.findViewById(R.id.userScore);
        ImageView lockUnlock = view.findViewById(R.id.lockUnlock);
        SparkButton star1 = view.findViewById(R.id.star1);
        SparkButton star2 = view.findViewById(R.id.star2);
        SparkButton star3 = view.findViewById(R.id.star3);
        star1.setEnabled(false);
        star2.setEnabled(false);
        star3.setEnabled(false);

        // position indexes arrayList directly, so pages follow the list order.
        final LevelModel levelModel= arrayList.get(position);

        // Prefixes a zero to the id, e.g. id 4 shows 04 and id 12 shows 012.
        screenNumber.setText("0"+levelModel.getId());
        levelName.setText(levelModel.getLevel_name());
        long questionCount = db.getCount(levelModel.getId());
        int total_scores = levelModel.getTotal_scores();
        // maximum score: 20 points per question in the level
        int totalScore = (int)questionCount * 20;
        totalScoreText.setText(String.valueOf(totalScore));
        userScoreText.setText(String.valueOf(total_scores));
        int starPercent = getStar(totalScore,total_scores);


        // The first three levels count as unlocked whatever their stored flag says; this changes
        // only the in-memory model, not the levels table.
        if(levelModel.getId() <=3){
            levelModel.setUnlocked(1);
        }
        if(levelModel.getUnlocked() == 1){
            lockUnlock.setImageDrawable(context.getDrawable(R.drawable.unlock));
        }else {
            lockUnlock.setImageDrawable(context.getDrawable(R.drawable.lock));
        }
        // Stars fill from the right: one star checks star3, two check star2 and star3. A result of
        // 0 matches no case, so the stars keep their layout state with no animation.
        switch(starPercent){
            case 1:
                setImage(star1, false);
                setImage(star2, false);
                setImage(star3, true);
                break;
            case 2:
                setImage(star1, false);
                setImage(star2, true);
                setImage(star3, true);
                break;
            case 3:
                setImage(star1, true);
                setImage(star2, true);
                setImage(star3, true);
                break;
        }
        container.addView(view);
        Button button = view.findViewById(R.id.playbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(levelModel.getUnlocked() == 1) {
                    Intent intent = new Intent(context, GameActivity.class);
                    Bundle bundle=new Bundle();
                    // The LevelModel travels as a Serializable under ModelClass inside the BUNDLE
                    // extra.
                    bundle.putSerializable("ModelClass",arrayList.get(position));
                    intent.putExtra("BUNDLE",bundle);
                    // positionValue is the 1-based page number, e.g. the first page sends 1.
                    intent.putExtra("positionValue",position+1);
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"Unlock this Level , Playing Previous Level", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    private void setImage(SparkButton button, Boolean goldenStar){
        button.playAnimation();
        button.setChecked(goldenStar);
    }

    // number of stars (0-3) from the user's share of the maximum score
    private int getStar(int total , int user){
        int percent;
        // Integer division truncates: 150 of 200 gives 75 and two stars, 27 of 100 gives one star,
        // and 20 of 100 gives none. No whole number lies between 79 and 80, so the ranges cover
        // every percent.
        percent = user * 100 / total;
        if(percent >= 80)
            return 3;
        else if(percent > 35 && percent <= 79)
            return 2;
        else if(percent <= 35 && percent > 25)
            return 1;
        return 0;
    }


}
