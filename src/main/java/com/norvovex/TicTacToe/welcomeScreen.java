/*
 * Collects two player names, checks them, and opens MainActivity with the trimmed names as the
 * "player1name" and "player2name" extras, which MainActivity reads in onCreate for its scores and
 * turn text.
 */
package com.norvovex.TicTacToe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class welcomeScreen extends AppCompatActivity {

    Button button;
    EditText player1,player2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        button = findViewById(R.id.button);
        player1 = findViewById(R.id.player1);
        player2 = findViewById(R.id.player2);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming comes before the length check, so "  ab  " counts as 2 characters and
                // is rejected.
                String player1name = player1.getText().toString().trim();
                String player2name = player2.getText().toString().trim();
                // Only the first failing check marks a field. The equality test is case-sensitive,
                // so "Anna" and "anna" both pass.
                if(player1name.length()<4){
                    player1.setError("Atleast 4 charater text required!!!");
                }
                else if(player2name.length()<4){
                    player2.setError("Atleast 4 charater text required!!!");
                }else if(player1name.equals(player2name)){
                    player2.setError("Both name can't be same!!!");
                }
                else{
                    // These extra keys must match the ones MainActivity passes to getStringExtra.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("player1name",player1name);
                    intent.putExtra("player2name",player2name);
                    startActivity(intent);
                }
            }
        });
    }
}
