320 480
Button button1 22 48 275 29
Button button2 22 82 275 29
Button button3 22 116 275 29
Button button4 22 150 275 29
Button button5 22 184 275 29
Button button6 22 218 275 29
Button button7 22 252 275 29
Label label1 22 48 275 29
Label label2 22 82 275 29
Label label3 22 116 275 29
Label label4 22 150 275 29
Label label5 22 184 275 29
Label label6 22 218 275 29
Label label7 22 252 275 29
