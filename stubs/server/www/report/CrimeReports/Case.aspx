<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>案例展示</title></head>
<body>
<h3>案例展示</h3>
<p>群众通过手机举报某出租屋内有人组织赌博，民警当日到场查处，抓获涉赌人员多名，举报人获得奖励。</p>
<p>群众举报某路段有人销售假冒商品，经查证属实，依法查扣涉案物品。</p>
</body></html>
