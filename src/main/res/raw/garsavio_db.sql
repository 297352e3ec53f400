CREATE TABLE provinces (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE cities (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, province_id INTEGER NOT NULL, hot INTEGER NOT NULL DEFAULT 0);
CREATE TABLE body_parts (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE symptoms (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, body_part_id INTEGER NOT NULL, gender INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0);
CREATE TABLE diseases (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE drugs (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE checkups (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO provinces (_id, name) VALUES
 (13, '河北省'), (32, '江苏省'), (33, '浙江省'), (44, '广东省'), (51, '四川省');
INSERT INTO cities (_id, name, province_id, hot) VALUES
 (1101, '北京', 11, 1), (1201, '天津', 11, 0), (3101, '上海', 11, 1), (5001, '重庆', 11, 0),
 (1301, '石家庄', 13, 0), (1302, '唐山', 13, 0),
 (3201, '南京', 32, 0), (3205, '苏州', 32, 0),
 (3301, '杭州', 33, 1), (3302, '宁波', 33, 0),
 (4401, '广州', 44, 1), (4403, '深圳', 44, 1),
 (5101, '成都', 51, 1), (5107, '绵阳', 51, 0);
INSERT INTO body_parts (_id, name) VALUES
 (0, '头部'), (1, '眼睛'), (2, '颈部'), (3, '耳朵'), (4, '鼻子'), (5, '口腔'), (6, '咽喉'),
 (7, '胸部'), (8, '背部'), (9, '腰部'), (10, '肩部'), (11, '上肢'), (12, '手部'), (13, '腹部'),
 (14, '盆腔'), (15, '髋部'), (16, '臀部'), (17, '下肢'), (18, '足部'), (19, '面部'), (20, '皮肤'),
 (21, '全身'), (22, '牙齿');
INSERT INTO symptoms (_id, name, body_part_id, gender, type) VALUES
 (1, '头痛', 0, 0, 0), (2, '头晕', 0, 0, 0), (3, '眼睛发红', 1, 0, 0), (4, '视物模糊', 1, 0, 1),
 (5, '颈部肿块', 2, 0, 1), (6, '耳鸣', 3, 0, 0), (7, '鼻塞', 4, 0, 0), (8, '流鼻涕', 4, 0, 0),
 (9, '口腔溃疡', 5, 0, 0), (10, '咽喉痛', 6, 0, 0), (11, '咳嗽', 7, 0, 0), (12, '胸闷', 7, 0, 0),
 (13, '乳房胀痛', 7, 2, 0), (14, '背痛', 8, 0, 0), (15, '腰酸', 9, 0, 0), (16, '肩膀酸痛', 10, 0, 0),
 (17, '手臂麻木', 11, 0, 1), (18, '手指肿胀', 12, 0, 0), (19, '腹痛', 13, 0, 0), (20, '腹泻', 13, 0, 0),
 (21, '恶心呕吐', 13, 0, 0), (22, '阴道出血', 14, 2, 0), (23, '白带异常', 14, 2, 0), (24, '尿频', 14, 0, 0),
 (25, '髋部疼痛', 15, 0, 1), (26, '臀部疼痛', 16, 0, 1), (27, '小腿抽筋', 17, 0, 0), (28, '腿部水肿', 17, 0, 0),
 (29, '脚踝肿胀', 18, 0, 0), (30, '面部浮肿', 19, 0, 1), (31, '皮疹', 20, 0, 0), (32, '皮肤瘙痒', 20, 0, 0),
 (33, '发热', 21, 0, 0), (34, '乏力', 21, 0, 0), (35, '牙龈出血', 22, 0, 0), (36, '睾丸疼痛', 14, 1, 1);
INSERT INTO diseases (_id, name) VALUES
 (1, '妊娠剧吐'), (2, '妊娠期糖尿病'), (3, '妊娠期高血压'), (4, '缺铁性贫血'),
 (5, '小儿感冒'), (6, '小儿腹泻'), (7, '婴儿湿疹'), (8, '新生儿黄疸');
INSERT INTO drugs (_id, name) VALUES
 (1, '叶酸片'), (2, '维生素D滴剂'), (3, '对乙酰氨基酚混悬液'), (4, '口服补液盐');
INSERT INTO checkups (_id, name) VALUES
 (1, '血常规'), (2, '尿常规'), (3, 'B超检查'), (4, '糖耐量试验'), (5, '唐氏筛查');
