package com.norvovex.TicTacToe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Single-screen game for two named players. X always belongs to player1name and moves first. xWon
 * and oWon survive gameReset and last as long as this activity does.
 */
public class MainActivity extends AppCompatActivity {
    boolean gameActive = true;
    TextView xScore;
    TextView oScore;
    String player1name ;
    String player2name ;
    int countClicked = 0;
    int xWon = 0, oWon = 0;
    /**
     * 0 means X (player1name) moves next and 1 means O (player2name). The value is stored straight
     * into gameState, so it must stay 0 or 1.
     */
    int activePlayer = 0; // byDefault activePlayer is 0

    //2 means unplayed
    int[] gameState = {2,2,2,2,2,2,2,2,2};
    /*
    State [0] = top-Left
    State [1] = top-Middle
    State [2] = top-Right
    State [3] = mid-Left
    State [4] = mid-Middle
    State [5] = mid-Right
    State [6] = bot-Left
    State [7] = bot-Middle
    State [8] = bot-Right

    ***** Player Positions*******
    0 - Player -1
    1 - Player -2
    2 - Unplayed

    */
    int [][] winPositions = {{0,1,2},{3,4,5},{6,7,8},{0,3,6},{1,4,7},{2,5,8},{0,4,8},{2,4,6}};


    /**
     * Click handler for every board cell. A tap after a finished game first clears the board, then
     * plays that same cell as the opening X move of the new round.
     */
    public void playerTap(View view){
        xScore = findViewById(R.id.xScore);
        oScore = findViewById(R.id.oScore);
        ImageView drawline = findViewById(R.id.imageView9);
        // A new transparent bitmap the size of the overlay is built on every tap. It is shown only
        // when clearing or after a win line is drawn, so the overlay keeps its last picture until
        // one of those happens.
        Bitmap bitmap = Bitmap.createBitmap(drawline.getWidth(), drawline.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();


        ImageView img = (ImageView) view;
        // The cell's tag must be the text of its index, 0 to 8, in gameState. Anything else makes
        // parseInt or the array access throw.
        int taggedImage = Integer.parseInt(img.getTag().toString()); //Get the Positon of the image which is tapped

        if(gameActive==false){
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(0, 0, drawline.getWidth(), drawline.getHeight(), clearPaint);
            drawline.setImageBitmap(bitmap);
            gameReset(view);
        }

        // Taps on taken cells do nothing, so countClicked counts only real moves and reaches at
        // most 9 per round.
        if(gameState[taggedImage]==2) {// Only play if the cell is unplayed
            gameState[taggedImage] = activePlayer; // Change unplayed to played i.e [1] -> 0 for X [1] -> 1 for O
            // Moving the piece 1000 up and then animating it by +1000 over 300 ms makes it drop
            // into its cell and end at translation 0.
            img.setTranslationY(-1000f);// Start animation at negative position
            if (activePlayer == 0) {
                //Set to Playing to X
                img.setImageResource(R.drawable.x);
                activePlayer = 1;
                TextView status = findViewById(R.id.status);
                status.setText(player2name +" Turn - Tap to play");
            } else {
                img.setImageResource(R.drawable.o);
                activePlayer = 0;
                TextView status = findViewById(R.id.status);
                status.setText(player1name+" Turn - Tap to play");
            }

            img.animate().translationYBy(1000f).setDuration(300);//Animate to 0 position
            countClicked++;// Countr no of clicks made
        }
        // Nine moves fill the board. This check runs before the win check, so a winning ninth move
        // still ends with the win message and score.
        if(countClicked==9){
            gameActive = false;
            countClicked = 0;
            TextView status = findViewById(R.id.status);
            status.setText("This game is a draw");
        }

            //Check if someone has won the game
            for (int[] winPosition : winPositions) {
                // The third condition skips lines whose three cells are all 2, which are empty
                // rather than won.
                if (gameState[winPosition[0]] == gameState[winPosition[1]] &&
                        gameState[winPosition[1]] == gameState[winPosition[2]] &&
                        gameState[winPosition[0]] != 2) {
                    gameActive = false;
                    String winningMessage ;
                    //Pick the message and score for the respective winner
                    if(gameState[winPosition[0]]==0){
                        winningMessage = (player1name+" has won");
                        xWon++;
                    }
                    else {
                        winningMessage = (player2name+" has won");
                        oWon++;
                    }

                    xScore.setText(player1name + " : " + xWon);
                    oScore.setText(player2name + " : " + oWon);

                    TextView status = findViewById(R.id.status);
                    status.setText(winningMessage);
                    // Enlarged for the win message; gameReset sets it back to 18.
                    status.setTextSize(38);
                    //We have a Winner

                    paint.setAntiAlias(true);
                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(40);

                    //Draw the line according to the winning combination
                    if(winPosition[0]==0 && winPosition[2]==8){
                        //Draw a diagonal from top left to bottom right
                        canvas.drawLine(0,0, drawline.getWidth(), drawline.getHeight(),paint);
                    }
                    if(winPosition[0]==2 && winPosition[2]==6){
                        canvas.drawLine(0, drawline.getHeight(), drawline.getWidth(), 0.0f,paint);
                    }

                    // The edge rows and columns use a fixed offset of 200 pixels from the overlay
                    // border. The middle row and column use half the overlay size instead.
                    if(winPosition[0]==0 && winPosition[2]==6){
                        //Draw a vertical line down the left column
                        canvas.drawLine(200, 0, 200, drawline.getHeight(),paint);
                    }
                    if(winPosition[0]==2 && winPosition[2]==8){
                        //Draw a vertical line down the right column
                        canvas.drawLine(drawline.getWidth()-200, 0, drawline.getWidth()-200, drawline.getHeight(),paint);
                    }

                    if(winPosition[0]==0 && winPosition[2]==2){
                        //Draw a horizontal line across the top row
                        canvas.drawLine(0, 200, drawline.getWidth(), 200,paint);
                    }

                    if(winPosition[0]==6 && winPosition[2]==8){
                        //Draw a horizontal line across the bottom row
                        canvas.drawLine(0, drawline.getHeight()-200, drawline.getWidth(), drawline.getHeight()-200,paint);
                    }
                    if(winPosition[0]==3 && winPosition[2]==5){
                        //Draw line from left-middle to right-middle
                        canvas.drawLine(0, drawline.getHeight()/2, drawline.getWidth(), drawline.getHeight()/2,paint);
                    }
                    if(winPosition[0]==1 && winPosition[2]==7){
                        //Draw line from top-middle to bottom-middle
                        canvas.drawLine(drawline.getWidth()/2, 0, drawline.getWidth()/2, drawline.getHeight(),paint);
                    }

                    // The line appears only once the bitmap is set on the overlay; drawing on the
                    // canvas alone changes nothing on screen.
                    drawline.setImageBitmap(bitmap);
                    break;
                }
            }
    }
    public void urlCopied(View view){

        // Copies a fixed text to the clipboard under the label "url" and confirms with a short
        // toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("url","www.game-site.example");

        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(),"URL Copied",Toast.LENGTH_SHORT).show();
    }
    /**
     * Starts a new round. It empties all nine cells, hands the first move back to X and restores
     * the status text. xWon and oWon are left as they are.
     */
    public void gameReset(View view){
        /*
            State [0] = top-Left
            State [1] = top-Middle
            State [2] = top-Right
            State [3] = mid-Left
            State [4] = mid-Middle
            State [5] = mid-Right
            State [6] = bot-Left
            State [7] = bot-Middle
            State [8] = bot-Right
            ***** Player Positions*******
            0 - Player -1
            1 - Player -2
            2 - Unplayed
            */
        countClicked = 0;
        gameActive = true;
        activePlayer = 0; // byDefault activePlayer is 0
        for(int i=0;i<gameState.length;i++){
            gameState[i]=2;
        }
        ImageView imageView0 = findViewById(R.id.imageView0);
        // Resource id 0 clears the cell's image.
        imageView0.setImageResource(0);

        ImageView imageView1 = findViewById(R.id.imageView1);
        imageView1.setImageResource(0);

        ImageView imageView2 = findViewById(R.id.imageView2);
        imageView2.setImageResource(0);

        ImageView imageView3 = findViewById(R.id.imageView3);
        imageView3.setImageResource(0);

        ImageView imageView4 = findViewById(R.id.imageView4);
        imageView4.setImageResource(0);

        ImageView imageView5 = findViewById(R.id.imageView5);
        imageView5.setImageResource(0);

        ImageView imageView6 = findViewById(R.id.imageView6);
        imageView6.setImageResource(0);

        ImageView imageView7 = findViewById(R.id.imageView7);
        imageView7.setImageResource(0);

        ImageView imageView8 = findViewById(R.id.imageView8);
        imageView8.setImageResource(0);
        TextView status = findViewById(R.id.status);
        status.setTextSize(18);
        status.setText(player1name+" Turn - Tap to play");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        xScore = findViewById(R.id.xScore);
        oScore = findViewById(R.id.oScore);
        Intent intent = getIntent();
        // Names come from the extras set by welcomeScreen. Without them, getStringExtra returns
        // null and the labels read "null".
        player1name = intent.getStringExtra("player1name");
        player2name = intent.getStringExtra("player2name");
        xScore.setText(player1name + " : " + xWon);
        oScore.setText(player2name + " : " + oWon);
        TextView status = findViewById(R.id.status);
        status.setText(player1name + " Turn - Tap to play");
    }
    //Intializing the Option Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       //Check which button has been clicked
        if(item.getItemId() == R.id.settings){
            Toast.makeText(this, "settings", Toast.LENGTH_LONG).show();

        }
        else  if(item.getItemId() == R.id.help) {
            Toast.makeText(this, "help", Toast.LENGTH_LONG).show();

        } else{
            // Items other than settings and help go to the superclass. The two handled items
            // return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
